/*
 * List adapter for RankStockPage that shows each map in dataList as a row with change percent,
 * name, code and price. Rows are inflated once and reused through a RankStockViewHolder kept as
 * the view's tag. Each getView call refills the row from the current item.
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

/********adapter**********/
class RankStockAdapter extends BaseAdapter{
	
	final RankStockPage owner;
	
	RankStockAdapter(RankStockPage owner){
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// The count and items come straight from owner.dataList, so changes to that list show up
		// only after the adapter is notified.
		return owner.dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no row to reuse, so one is inflated and its views are
		// looked up and stored in a holder tag; recycled rows skip this step.
		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(owner.getContext());
			convertView = inflater.inflate(R.layout.view_item_rank_two, null);
			TextView firstView = (TextView) convertView.findViewById(R.id.tv_rank_first);
			TextView secondView = (TextView) convertView.findViewById(R.id.tv_rank_second);
			TextView thirdView = (TextView) convertView.findViewById(R.id.tv_rank_third);
			TextView fourthView = (TextView) convertView.findViewById(R.id.tv_rank_fourth);
			
			// The holder gets the views in rotated order: getFirstView returns tv_rank_fourth,
			// getSecondView returns tv_rank_first, getThirdView returns tv_rank_second and
			// getFourthView returns tv_rank_third.
			convertView.setTag(new RankStockViewHolder(owner, fourthView, firstView, secondView, thirdView));
		}
		RankStockViewHolder holder = (RankStockViewHolder) convertView.getTag();
		Map<String,Object> item = (Map<String, Object>) getItem(position);
		String zdf = (String)item.get("item_zdf");
		// The change text is parsed to a float only to choose the cell's background through
		// getZDPColor. The shown text is the original string formatted as a signed percentage, in
		// white.
		float zdfValue = ColorUtil.toFloat(zdf);
		int zdColor = owner.getZDPColor(zdfValue);
		holder.getSecondView().setBackgroundColor(zdColor);
		holder.getSecondView().setTextColor(Color.WHITE);
		holder.getSecondView().setText(FormatUtils.formatSignedPercentString(zdf));
		
		// String.valueOf prints "null" when a key is missing from the item map.
		holder.getThirdView().setText(String.valueOf(item.get("item_stockname"))); 
		holder.getThirdView().setTextColor(owner.textColor);
		
        holder.getFourthView().setText(String.valueOf(item.get("item_stockcode")));
        holder.getFourthView().setTextColor(owner.highlightColor);
		
		holder.getFirstView().setText(String.valueOf(item.get("item_stockprice")));
		holder.getFirstView().setTextColor(owner.textColor);
		return convertView;
	}

}
