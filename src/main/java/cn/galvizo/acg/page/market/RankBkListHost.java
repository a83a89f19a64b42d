/*
 * Adapter that draws the rows of RankBKPage.bkList from the maps built in updateFromQuote. It
 * applies the page's current textColor on every bind, so a theme change needs only
 * notifyDataSetChanged. Rows are recycled through a RankBkViewHolder kept as the view tag.
 */
package cn.galvizo.acg.page.market;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.input.FormatUtils;

import java.util.Map;

/**
 * 板块列表的adapter：名称、价格、涨跌幅（涨跌色背景）、涨跌额；图标打开板块个股
 */
class RankBkListHost extends BaseAdapter {

	final RankBKPage page;

	RankBkListHost(RankBKPage page) {
		this.page = page;
	}

	@Override
	public int getCount() {
		return page.bkList.size();
	}

	@Override
	public Object getItem(int position) {
		return page.bkList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(page.getContext()).inflate(R.layout.view_item_rank_bk, null);
			// The holder is built only for a freshly inflated view. Recycled views reuse the
			// holder stored in their tag, so the view lookups run once per view.
			convertView.setTag(new RankBkViewHolder(this, (TextView) convertView.findViewById(R.id.tv_bk_name),
					(TextView) convertView.findViewById(R.id.tv_bk_price), (TextView) convertView.findViewById(R.id.tv_bk_zdf),
					(TextView) convertView.findViewById(R.id.tv_bk_change), (ImageView) convertView.findViewById(R.id.iv_bk_stocks)));
		}
		RankBkViewHolder holder = (RankBkViewHolder) convertView.getTag();
		Map item = (Map) getItem(position);
		holder.getNameView().setText((String) item.get("item_bk_name"));
		holder.getNameView().setTextColor(page.textColor);
		holder.getPriceView().setText((String) item.get("item_bk_price"));
		holder.getPriceView().setTextColor(page.textColor);
		holder.getChangeView().setText(FormatUtils.formatSignedPercentString((String) item.get("item_zdf")));
		// The same stored colour fills the change cell behind white text and also colours the
		// change-amount text.
		holder.getChangeView().setBackgroundColor((Integer) item.get("item_quotecolor"));
		holder.getChangeView().setTextColor(Color.WHITE);
		holder.getExtraView().setText((String) item.get("item_bk_change"));
		holder.getExtraView().setTextColor((Integer) item.get("item_quotecolor"));
		// A new listener is set on every bind, so a recycled icon always opens the sector of its
		// current row rather than the one it was first bound to.
		holder.getIconView().setOnClickListener(new RankBkOpenStockClick(this, item));
		return convertView;
	}
}
