/*
 * Click handler that opens a quote view for the sector itself, built from the page's groupType and
 * groupName, with RankBKHome.instance as the home page.
 */
package cn.galvizo.acg.page.market;

import android.view.View;

import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.view.EffectiveClickListener;

class RankBkStockQuoteClick extends EffectiveClickListener {

	final RankBkStockPage owner;
	RankBkStockQuoteClick(RankBkStockPage owner) {
		this.owner = owner;
	}
	@Override
	public void onClickEffective(View v) {
		Goods goods = new Goods(owner.groupType, owner.groupName);
		RankBKHome home = RankBKHome.instance;
		owner.gotoQuote(home, goods);
	}

}
