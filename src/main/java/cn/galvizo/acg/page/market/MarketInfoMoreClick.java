/*
 * Load-more button: each effective click calls requestData on the owning info page.
 */
package cn.galvizo.acg.page.market;

import android.view.View;
import cn.galvizo.acg.view.EffectiveClickListener;

/**
 * 加载更多：请求游标之后的15条
 */
class MarketInfoMoreClick extends EffectiveClickListener {

	final MarketInfoPage owner;

	MarketInfoMoreClick(MarketInfoPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClickEffective(View v) {
		owner.requestData();
	}
}
