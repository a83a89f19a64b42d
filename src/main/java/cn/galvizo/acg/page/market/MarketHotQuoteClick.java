/*
 * Click handler that opens a quote view through MarketHotPage.gotoQuote, using the goods list and
 * position fixed when the listener was built.
 */
package cn.galvizo.acg.page.market;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

import java.util.ArrayList;

/******点击**********/
class MarketHotQuoteClick extends EffectiveClickListener {
	
	final MarketHotPage owner;
	private final ArrayList goods;
	private final int position;
	
	MarketHotQuoteClick(MarketHotPage owner, ArrayList goods, int position){
		this.owner = owner;
		this.goods = goods;
		this.position = position;
	}
	
	@Override
	public void onClickEffective(View v) {
		owner.gotoQuote(goods, position);
	}
	
}
