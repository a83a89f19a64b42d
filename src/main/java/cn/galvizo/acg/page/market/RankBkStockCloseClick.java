/*
 * Click handler that closes RankBkStockPage by calling finish on it.
 */
package cn.galvizo.acg.page.market;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

/**
 * 关闭页面
 */
class RankBkStockCloseClick extends EffectiveClickListener{
    
	final RankBkStockPage owner;
	RankBkStockCloseClick(RankBkStockPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClickEffective(View v) {
			owner.finish();	
	}


	
}
