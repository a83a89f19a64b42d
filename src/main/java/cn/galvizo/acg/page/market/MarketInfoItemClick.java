/*
 * On an effective click, opens info detail over the owning page's itemMaps, starting at this row's
 * index and passing the fixed key "key_infodetail_market".
 */
package cn.galvizo.acg.page.market;

import android.view.View;
import cn.galvizo.acg.view.EffectiveClickListener;

/**
 * 打开资讯详情，index为该条在itemMaps中的位置
 */
class MarketInfoItemClick extends EffectiveClickListener {

	final MarketInfoPage owner;
	private final int index;

	MarketInfoItemClick(MarketInfoPage owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClickEffective(View v) {
		owner.gotoInfo(owner.itemMaps, index, "key_infodetail_market");
	}
}
