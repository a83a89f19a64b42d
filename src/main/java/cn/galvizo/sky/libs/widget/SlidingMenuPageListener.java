/*
 * Maps pager scroll states to the sliding menu's callbacks. Idle fires the opened listener and
 * dragging fires the closed listener, each only when set; settling and scroll progress are
 * ignored.
 */
package cn.galvizo.sky.libs.widget;

import android.support.v4.view.ViewPager;

class SlidingMenuPageListener implements PageChangeCallback {
    final SlidingMenu menu;
	SlidingMenuPageListener(SlidingMenu menu){
		this.menu = menu;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		if(state == ViewPager.SCROLL_STATE_IDLE && menu.openedListener != null){
    		menu.openedListener.onOpen();
    	}else if(state == ViewPager.SCROLL_STATE_DRAGGING && menu.closedListener != null){
    		menu.closedListener.onClose();
    	}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}
}
