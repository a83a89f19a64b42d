/*
 * Records the measured height of a single info row into the owner's lineHeight when a global
 * layout pass runs.
 */
package cn.galvizo.acg.page.market;

import android.view.View;
import android.view.ViewTreeObserver;

/***************
 * 全局布局，计算一行资讯的高度, (去监听)
 ***************/
class MarketInfoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final MarketInfoPage owner;
	private final View row;

	MarketInfoLayoutListener(MarketInfoPage owner, View row) {
		this.owner = owner;
		this.row = row;
	}

	@Override
	public void onGlobalLayout() {
		// Once lineHeight is positive, the next layout pass removes this listener. A row measured
		// at 0 leaves lineHeight at 0, so a later pass tries again.
		if (owner.lineHeight > 0) {
			row.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			owner.lineHeight = row.getMeasuredHeight();
		}
	}
}
