/*
 * Click handler for a strong-stock row. It keeps the row list and the tapped index, and on an
 * effective click asks the owning page to open the quote at that position in the list.
 */
package cn.galvizo.acg.page.market;

import android.view.View;
import cn.galvizo.acg.view.EffectiveClickListener;
import java.util.ArrayList;

/******点击**********/
class MarketHotStrongClick extends EffectiveClickListener {
	
	final MarketHotPage owner;
	private final ArrayList goods;
	private final int position;
	
	MarketHotStrongClick(MarketHotPage owner, ArrayList goods, int position){
		this.owner = owner;
		this.goods = goods;
		this.position = position;
	}
	
	@Override
	public void onClickEffective(View v) {
		owner.gotoQuote(goods, position);
	}
	
}
