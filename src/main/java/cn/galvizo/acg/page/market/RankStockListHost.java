/*
 * Adapter for RankBkStockPage.stockList that binds each stock map to a four-column row, recycled
 * through a RankBkRowHolder kept as the view tag. On every bind the background colour of the
 * change cell is worked out from the row's item_zdf through the owner's getZDPColor. The cell
 * shows the signed percent in white text.
 */
package cn.galvizo.acg.page.market;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.acg.input.FormatUtils;

import java.util.Map;

/**
 * 板块个股列表的adapter：价格、涨跌幅（涨跌色背景）、名称、代码
 */
class RankStockListHost extends BaseAdapter {

	final RankBkStockPage owner;

	RankStockListHost(RankBkStockPage owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.stockList.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.stockList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(owner.getContext()).inflate(R.layout.view_item_rank_two, null);
			// The views are looked up only when a row is first inflated. Recycled rows reuse the
			// holder stored in their tag.
			convertView.setTag(new RankBkRowHolder(this, (TextView) convertView.findViewById(R.id.tv_rank_fourth),
					(TextView) convertView.findViewById(R.id.tv_rank_first), (TextView) convertView.findViewById(R.id.tv_rank_second),
					(TextView) convertView.findViewById(R.id.tv_rank_third)));
		}
		RankBkRowHolder holder = (RankBkRowHolder) convertView.getTag();
		Map item = (Map) getItem(position);
		String zdf = (String) item.get("item_zdf");
		holder.getSecondView().setBackgroundColor(owner.getZDPColor(ColorUtil.toFloat(zdf)));
		holder.getSecondView().setTextColor(Color.WHITE);
		holder.getSecondView().setText(FormatUtils.formatSignedPercentString(zdf));
		// String.valueOf turns a missing value into the text "null" instead of throwing, so a map
		// without a name, code or price still binds.
		holder.getThirdView().setText(String.valueOf(item.get("item_stockname")));
		holder.getFourthView().setText(String.valueOf(item.get("item_stockcode")));
		holder.getFirstView().setText(String.valueOf(item.get("item_stockprice")));
		return convertView;
	}
}
