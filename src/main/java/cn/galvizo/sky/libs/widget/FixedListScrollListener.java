/*
 * Relays the list's scroll callbacks to the owner's optional scrollListener. On each scroll, it
 * sets the second child of every visible row to the owner's shared horizontal scrollOffset, so
 * rows brought in by scrolling line up with the rest.
 */
package cn.galvizo.sky.libs.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

class FixedListScrollListener  implements AbsListView.OnScrollListener {
	final FixedListView owner;
	FixedListScrollListener(FixedListView owner){
		this.owner = owner;
	}
	
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		if(owner.scrollListener != null){
			owner.scrollListener.onScrollStateChanged(arg0, scrollState);;
		}
	}

	public void onScroll(AbsListView arg0, int firstVisibleItem,
		    int visibleItemCount, int totalItemCount) {
		
		int childCount = owner.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = owner.getChildAt(i);
			// Every row must be a ViewGroup for this cast; a row with fewer than two children
			// yields null and is skipped.
			ViewGroup vg = (ViewGroup)child;
			
			View v = vg.getChildAt(1);//先拿到拿竖列滚动的view
			if(v != null){
				if(v.getScrollX() != owner.scrollOffset){//如果ListView滚动了，就让这些View跟着滚动吧
					v.scrollTo(owner.scrollOffset, 0);//参数是偏移量
				}
			}
		}
		//继续执行回调
		if(owner.scrollListener != null){
			owner.scrollListener.onScroll(arg0, firstVisibleItem, visibleItemCount, totalItemCount);;
		}

	}
}
