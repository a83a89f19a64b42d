/*
 * Click handler on MarketHotPage that opens RankStockHome in container_main, with
 * "key_stock_rank_type" set to 2 in its argument bundle before the page starts.
 */
package cn.galvizo.acg.page.market;

import android.os.Bundle;
import android.view.View;

import cn.galvizo.acg.R;
import cn.galvizo.acg.view.EffectiveClickListener;
import cn.galvizo.sky.libs.page.PageIntent;

class MarketHotRankTypeTwoClick extends EffectiveClickListener {

	final MarketHotPage owner;
	
	MarketHotRankTypeTwoClick(MarketHotPage owner){
		this.owner = owner;
	}
	
	@Override
	public void onClickEffective(View v) {
		PageIntent intent = new PageIntent(owner,RankStockHome.class);
		Bundle bundle = new Bundle();
		bundle.putInt("key_stock_rank_type", 2);
		intent.setArguments(bundle);
		owner.startPage(R.id.container_main, intent);
	}

}
