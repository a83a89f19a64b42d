/*
 * Global layout callback that measures MarketHotPage's layout once it has a height. The first pass
 * with a positive height stores it in switcherHeight and hands it to the parent MarketHome. The
 * next pass sees the value set and removes this listener.
 */
package cn.galvizo.acg.page.market;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import cn.galvizo.acg.input.AppLog;

/***************
 * 全局布局，计算头部高度, (去监听)
 ***************/
class MarketHotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final MarketHotPage owner;
	private final LinearLayout layout;
	
	MarketHotLayoutListener(MarketHotPage owner, LinearLayout layout){
		this.owner = owner;
		this.layout = layout;
	}
	
	@Override
	public void onGlobalLayout() {
		if (owner.switcherHeight > 0){
			layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}else{
			owner.switcherHeight = layout.getMeasuredHeight();//PageSwitcher子页面的整体高度
			// A height of 0 leaves switcherHeight at 0, so listening goes on until layout yields a
			// size. getParent must be a MarketHome, or the cast throws.
			if(owner.switcherHeight >0 ){
				((MarketHome)owner.getParent()).resetPageSwitcherHeight(owner.switcherHeight);
			}
			AppLog.debug("sky", "marketHot->mTopContentHeight:"+owner.switcherHeight);
		}
	}
}
