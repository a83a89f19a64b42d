/*
 * Click handler on MarketHotPage that starts RankBKHome inside the container_main view, with no
 * arguments attached to the page intent.
 */
package cn.galvizo.acg.page.market;

import android.view.View;

import cn.galvizo.acg.R;
import cn.galvizo.acg.view.EffectiveClickListener;
import cn.galvizo.sky.libs.page.PageIntent;

class MarketHotRankBkClick extends EffectiveClickListener {
	
	final MarketHotPage owner;
	
	MarketHotRankBkClick(MarketHotPage owner){
		this.owner = owner;
	}
	
	@Override
	public void onClickEffective(View v) {
		//板块查询
		PageIntent intent=new PageIntent(owner,RankBKHome.class);
		owner.startPage(R.id.container_main, intent);
	}

}
