/*
 * Disables the children of the owner's childrenContainer while the page is being dragged, and
 * re-enables them once it settles or goes idle. Nothing happens without a container.
 */
package cn.galvizo.sky.libs.widget;

import android.support.v4.view.ViewPager;

/**
 * 菜单打开或关闭时禁掉拖拽时离滑动按钮近的View的触摸事件
 */
class SlidingChildrenLockListener extends SimplePageChangeListener{
	final SlidingViewAbove owner;
	SlidingChildrenLockListener(SlidingViewAbove owner){
		this.owner = owner;
	}
	
	public void onPageScrollStateChanged(int state){
		if(owner.childrenContainer != null){
	        switch(state){
	        case ViewPager.SCROLL_STATE_IDLE:
	        case ViewPager.SCROLL_STATE_SETTLING:
	        	owner.childrenContainer.setChildrenEnabled(true);
	        	break;
	        case ViewPager.SCROLL_STATE_DRAGGING:
	        	owner.childrenContainer.setChildrenEnabled(false);
	        	break;
	        }
		}
	}
}
