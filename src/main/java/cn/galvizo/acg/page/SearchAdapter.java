/*
 * Binds SearchPage's result rows to list items, each with a name, a second text line and an
 * add/remove icon. It reads page.rows directly and keeps no copy, so its count and items change as
 * soon as SearchPage rebuilds that list, and the page then calls notifyDataSetChanged. Each row
 * map must carry the keys "item_goods" and "item_addordel" that SearchPage.search writes.
 */
package cn.galvizo.acg.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.Goods;

import java.util.Map;

/**
 * 搜索结果列表：名称、代码和自选按钮
 */
class SearchAdapter extends BaseAdapter {

	final SearchPage page;

	SearchAdapter(SearchPage page) {
		this.page = page;
	}

	@Override
	public int getCount() {
		return page.rows.size();
	}

	@Override
	public Object getItem(int position) {
		return page.rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		// A new view stores its holder in its tag and a recycled view reads it back, so
		// findViewById runs only once per view.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
			holder = new ItemViewHolder(this, (TextView) convertView.findViewById(R.id.search_item_name),
					(TextView) convertView.findViewById(R.id.search_item_code), (ImageView) convertView.findViewById(R.id.search_item_addordel));
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		Map row = page.rows.get(position);
		Goods goods = (Goods) row.get("item_goods");
		int actionRes = (Integer) row.get("item_addordel");
		holder.getNameView().setText(goods.getName());
		// The colour is read from the page theme on every bind, so a theme change needs only
		// notifyDataSetChanged.
		holder.getNameView().setTextColor(page.getTheme().getTextColor());
		holder.getPriceView().setText(goods.getIconUrl());
		// The icon and its listener are set on every bind, so a recycled icon acts on the goods
		// and row shown now, not the ones it was built for.
		holder.getIconView().setImageResource(actionRes);
		// 自选列表按商品id删除，所以position处交的是商品id
		holder.getIconView().setOnClickListener(new FavoriteToggleClickListener(this, goods, actionRes, goods.getGoodsId(), row));
		return convertView;
	}
}
