/*
 * Handles a tap on RankBkStockPage's list by building a Goods entry for every stock, then opening
 * the quote view at the tapped one with RankBKHome.instance as the home page.
 */
package cn.galvizo.acg.page.market;

import android.view.View;
import android.widget.AdapterView;

import cn.galvizo.acg.data.Goods;

import java.util.ArrayList;
import java.util.Map;

/**
 * 着涨 股票 列表点击事件
 */
class RankBkStockItemClick implements AdapterView.OnItemClickListener {
	
	final RankBkStockPage owner;
	
	RankBkStockItemClick(RankBkStockPage owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		ArrayList<Goods> goodsList = new ArrayList<Goods>();
		for(int i = 0 ; i < owner.stockList.size() ; i++){
			// Each item needs "item_goodsid" as an Integer; a missing entry throws
			// NullPointerException on unboxing.
			Map<String,Object> item = (Map<String,Object>)owner.stockList.get(i);
			String stockName = (String)item.get("item_stockname");
			int goodsId = (Integer)item.get("item_goodsid");
			goodsList.add(new Goods(goodsId, stockName));
		}
		// The tapped position is shifted down by one, so position 1 opens index 0 and position 0
		// gives -1.
		int selectIndex = position-1;
		RankBKHome home = RankBKHome.instance;
		owner.gotoQuote(home,goodsList,selectIndex,-1);
	}

}
