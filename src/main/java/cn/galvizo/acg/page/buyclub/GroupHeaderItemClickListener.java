/*
 * Opens the quote screen for a tapped row. It builds a Goods from the row's goods id and name and
 * hands it to the parent PageImpl.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;
import android.widget.AdapterView;

import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.page.PageImpl;

class GroupHeaderItemClickListener implements AdapterView.OnItemClickListener {
	
	public GroupHeaderItemClickListener(GroupHeaderPage page) {
		this.page = page;
	}

	final GroupHeaderPage page;

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long row) {
		Goods goods;
		int stockId;
		String stockName;
		// Pager item 0 reads from stockList. Every other case reads from tradeList, including a
		// null pager, so position must fit that list.
		if (page.pager != null && page.pager.getCurrentItem() == 0){
			stockId = page.stockList.get(position).getGoodsId();
			stockName = page.stockList.get(position).getName();
		} else {
			stockId = page.tradeList.get(position).getGoodsId();
			stockName = page.tradeList.get(position).getName();
		}
		goods = new Goods(stockId, stockName);
		((PageImpl) page.getParent()).gotoQuote(goods);
	}

}
