/*
 * Handles a tap on RankStockPage's list by building a Goods entry, with id and name, for every row
 * in dataList. It then opens the quote view at the tapped position, passed on unchanged.
 */
package cn.galvizo.acg.page.market;

import android.view.View;
import android.widget.AdapterView;

import cn.galvizo.acg.data.Goods;

import java.util.ArrayList;
import java.util.Map;

class RankStockItemClick implements AdapterView.OnItemClickListener {
	
	final RankStockPage owner;
	
	RankStockItemClick(RankStockPage owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		ArrayList<Goods> goodsList = new ArrayList<Goods>();
		for(int i = 0 ; i < owner.dataList.size() ; i++){
			Map<String,Object> item = (Map<String,Object>)owner.dataList.get(i);
			String stockName = (String)item.get("item_stockname");
			// A missing or non-Integer "item_goodsid" throws while unboxing or casting, and that
			// ends the click.
			int goodsId = (Integer)item.get("item_goodsid");
			goodsList.add(new Goods(goodsId, stockName));
		}
		owner.gotoQuote(goodsList,position);
	}

}
