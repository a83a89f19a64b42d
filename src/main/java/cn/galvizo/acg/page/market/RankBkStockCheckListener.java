/*
 * Turns a sort-header tap on RankBkStockPage into a new ranking request: the tapped column picks a
 * field code and the sort type picks the direction.
 */
package cn.galvizo.acg.page.market;

import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.sky.libs.sort.SortCheckListener;

/**************排序*****************/
class RankBkStockCheckListener implements SortCheckListener {
	
	final RankBkStockPage owner;
	
	RankBkStockCheckListener(RankBkStockPage owner){
		this.owner = owner;
	}
	
	/**
	 * Type 1 means ascending and type 2 descending; any other type is ignored. The diff, price and
	 * name columns map to field codes -140, 4 and -2. Direction and field are stored on the owner
	 * before requestRankList, so they match the request: a descending price tap stores false and
	 * 4, then requests with them.
	 */
	@Override
	public void onSortChanged(TextView textView, int type) {
		int tvId = textView.getId();
		
		if(tvId == R.id.tv_column_diff) { //涨跌幅列
		    if(type == 1) {//升序
			   owner.ascending = true;
			   owner.sortField = -140;
			   owner.requestRankList(true, -140);
		    }else if(type == 2) {// 降序
			   owner.ascending = false;
			   owner.sortField = -140;
			   owner.requestRankList(false, -140);
		    }
		}else if(tvId == R.id.tv_column_price){//价格列
			if(type == 1){//升序
				owner.ascending  = true;
				owner.sortField = 4;
				owner.requestRankList(true, 4);
			}else if(type == 2){//降序
				owner.ascending  = false;
				owner.sortField = 4;
				owner.requestRankList(false, 4);	
			}
		}else if(tvId == R.id.tv_column_name){
			if(type == 1){//升序
				owner.ascending  = true;
				owner.sortField = -2;
				owner.requestRankList(true, -2);
			}else if(type == 2){//降序
				owner.ascending  = false;
				owner.sortField = -2;
				owner.requestRankList(false, -2);
			}
		}
	}
	

}
