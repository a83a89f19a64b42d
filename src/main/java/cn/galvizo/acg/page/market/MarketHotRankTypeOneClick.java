/*
 * Click handler on MarketHotPage that opens RankStockHome in container_main with
 * "key_stock_rank_type" set to 1; a sibling handler passes 2.
 */
package cn.galvizo.acg.page.market;

import android.os.Bundle;
import android.view.View;

import cn.galvizo.acg.R;
import cn.galvizo.acg.view.EffectiveClickListener;
import cn.galvizo.sky.libs.page.PageIntent;

/****************************************
 * 排行类型 1
 ****************************************/
class MarketHotRankTypeOneClick extends EffectiveClickListener {
	
	final MarketHotPage owner;
	
	MarketHotRankTypeOneClick(MarketHotPage owner){
		this.owner = owner;
	}
	
	@Override
	public void onClickEffective(View v) {
		PageIntent intent = new PageIntent(owner,RankStockHome.class);
		Bundle bundle = new Bundle();
		bundle.putInt("key_stock_rank_type", 1);
		// The arguments are attached before startPage so the new page can read them when it
		// starts.
		intent.setArguments(bundle);//提前设置好
		owner.startPage(R.id.container_main, intent);

	}
	
}
