/*
 * Builds the rows of two lists from the page's shared state. pager.getCurrentItem() picks the
 * rows: 0 gives stock rows from stockList and 1 gives trade rows from tradeList. For stock rows,
 * page.sortField picks what column 5 shows. For trade rows, page.sortOrder picks it. The sort
 * click listener changes those fields and calls reloadList, which makes the same positions render
 * again with different column 5 contents.
 */
package cn.galvizo.acg.page.buyclub;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.acg.input.DateUtil;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.input.StringUtils;

class GroupHeaderAdapter extends BaseAdapter {
	
	public GroupHeaderAdapter(GroupHeaderPage page) {
		this.page = page;
	}

	final GroupHeaderPage page;
	
	@Override
	public int getCount() {
		// The count depends on the current pager item. It is 0 when the pager is null or on any
		// other item, so no rows are shown.
		if (page.pager != null && page.pager.getCurrentItem() == 0)
			return page.stockList.size();
		else if (page.pager != null && page.pager.getCurrentItem() == 1)
			return page.tradeList.size();
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (page.pager != null && page.pager.getCurrentItem() == 0)
			return page.stockList.get(position);
		else if (page.pager != null && page.pager.getCurrentItem() == 1)
			return page.tradeList.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call because the two tabs use different layouts with the
		// same column ids.
		if (page.pager != null && page.pager.getCurrentItem() == 0)
			convertView = View.inflate(page.getContext(), R.layout.list_item_action_group, null);
		else if (page.pager != null && page.pager.getCurrentItem() == 1)
			convertView = View.inflate(page.getContext(), R.layout.list_item_order_group, null);

		TextView col1 = (TextView) convertView.findViewById(R.id.col_value_1);
		TextView col2 = (TextView) convertView.findViewById(R.id.col_value_2);
		TextView col3 = (TextView) convertView.findViewById(R.id.col_value_3);
		TextView col4 = (TextView) convertView.findViewById(R.id.col_value_4);
		TextView col5 = (TextView) convertView.findViewById(R.id.col_value_5);
		
		if (page.pager != null && page.pager.getCurrentItem() == 0) {
			GroupStockGoods stock = (GroupStockGoods) getItem(position);
			col1.setText(FormatUtils.formatPercentParsed(stock.getState()));
			col1.setTextColor(page.textColor);
			col2.setText(stock.getName());
			col2.setTextColor(page.textColor);
			col3.setText(stock.getChange());
			col3.setTextColor(page.accentColor);
			String preClose = stock.getPreClose();
			// 昨收为空或为0.00时改显示价格
			col4.setText(preClose == null || preClose.equals("0.00") ? stock.getPrice() : preClose);
			col4.setTextColor(page.textColor);
			
			// The stock column 5 mode cycles through 0 to 3. Modes 0 and 3 show a value with a
			// white label over a level colour from ColorUtil.getColorLevel. Modes 1 and 2 show
			// plain text on a transparent background.
			if (page.sortField == 0) {
				col5.setText(stock.getOpen());
				col5.setTextColor(Color.WHITE);
				int idx = ColorUtil.getColorLevel(stock.getOpen());
				col5.setBackgroundColor(page.getZDPColor(idx));
			} else if (page.sortField == 1) {
				col5.setText(DateUtil.formatDate(stock.getRemark2()));
				col5.setTextColor(page.accentColor);
				col5.setBackgroundColor(Color.TRANSPARENT);
			} else if (page.sortField == 2){
				col5.setText(stock.getDetail());
				col5.setTextColor(page.accentColor);
				col5.setBackgroundColor(Color.TRANSPARENT);
			} else if (page.sortField == 3){
				col5.setText(stock.getChangePercent());
				col5.setTextColor(Color.WHITE);
				//设置涨跌幅背景色
				int idx = ColorUtil.getColorLevel(stock.getChangePercent());
				col5.setBackgroundColor(page.getZDPColor(idx));
			}
		} else if (page.pager != null && page.pager.getCurrentItem() == 1) {
			TradeOperation trade = (TradeOperation) getItem(position);
			
			// Only the first whitespace run becomes a line break, so "今天 10:30" shows as "今天"
			// above "10:30".
			String date = trade.getDate().replaceFirst("\\s+", "\n");
			col1.setText(date);
			int color = page.textColor;
			// Rows whose date starts with "今天" use getZDPColor(1.0F) for both the date and the
			// operation label.
			if(date != null && date.startsWith("今天"))
				color = page.getZDPColor(1.0F);
			col1.setTextColor(color);
			
			col2.setText(trade.getName());
			col2.setTextColor(page.textColor);
			// Appending "" always gives a non-null string, even when the goods id is 0.
			col3.setText(StringUtils.nonNull(trade.getGoodsId() + ""));
			col3.setTextColor(page.accentColor);
			
			col4.setText(trade.getOperationLabel());
			col4.setTextColor(color);
			
			// For mode 0 the two percentages are formatted as whole numbers and joined by a red
			// arrow through Html.fromHtml. Mode 1 shows the note.
			if(page.sortOrder == 0){
				col5.setText(Html.fromHtml(String.format("%s <font color=\"#e94b35\">→</font> %s",
						FormatUtils.formatPercentWhole((float)trade.getFromPercent()),
						FormatUtils.formatPercentWhole((float)trade.getToPercent()))));
				col5.setTextColor(page.accentColor);
			}
			else if(page.sortOrder == 1){
				col5.setText(trade.getNote());
				col5.setTextColor(page.accentColor);
			}
		}
		return convertView;
	}

}
