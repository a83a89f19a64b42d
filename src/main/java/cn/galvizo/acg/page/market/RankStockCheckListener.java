/*
 * Turns a sort-header tap on RankStockPage into a new ranking request, storing the chosen field
 * code and direction on the page first.
 */
package cn.galvizo.acg.page.market;

import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.sky.libs.sort.SortCheckListener;

class RankStockCheckListener implements SortCheckListener {
	
	final RankStockPage owner;
	
	RankStockCheckListener(RankStockPage owner){
		this.owner = owner;
	}
	

	/**
	 * Type 1 sorts ascending and type 2 descending; other types change nothing. The diff, price
	 * and name columns map to field codes -140, 4 and -2: a type 1 tap on the price column stores
	 * 4 and true, then requests with them.
	 */
	@Override
	public void onSortChanged(TextView textView, int type) {
		int tvId = textView.getId();
		if(tvId == R.id.tv_stock_column_diff){
			if(type == 1){
				owner.sortField = -140;
				owner.ascending  = true;
				owner.requestRankList(true, -140);
			}else if(type == 2){
				owner.sortField = -140;
				owner.ascending  = false;
				owner.requestRankList(false, -140);	
			}
		}else if(tvId == R.id.tv_stock_column_price){
			if(type == 1){
				owner.sortField = 4;
				owner.ascending  = true;
				owner.requestRankList(true, 4);
			}else if(type == 2){
				owner.sortField = 4;
				owner.ascending  = false;
				owner.requestRankList(false, 4);	
			}
		}else if(tvId == R.id.tv_stock_column_name){
			if(type == 1){
				owner.sortField = -2;
				owner.ascending  = true;
				owner.requestRankList(true, -2);
			}else if(type == 2){
				owner.sortField = -2;
				owner.ascending  = false;
				owner.requestRankList(false, -2);	
			}
		}
	}
}
