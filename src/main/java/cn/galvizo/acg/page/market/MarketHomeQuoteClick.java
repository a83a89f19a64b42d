/*
 * Click handler that opens a quote view for one of MarketHome's quote entries, passing the whole
 * list so the viewer starts at the clicked position.
 */
package cn.galvizo.acg.page.market;

import android.view.View;

import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.view.EffectiveClickListener;

import java.util.ArrayList;

class MarketHomeQuoteClick extends EffectiveClickListener {
	
	final MarketHome owner;
	private final int position;
	
	MarketHomeQuoteClick(MarketHome owner, int position){
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClickEffective(View v) {
		ArrayList<Goods> goodsList = new ArrayList<Goods>();
		// Pairs quoteIds[i] with indexNames[i], so indexNames must be at least as long as
		// quoteIds.
		for(int i = 0 ; i < owner.quoteIds.length ; i++){
			goodsList.add(new Goods(owner.quoteIds[i],owner.indexNames[i]));
		}
		owner.gotoQuote(goodsList,position);
	}

}
