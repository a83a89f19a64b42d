/*
 * Runnable that reports the owner's current vertical scroll to each registered listener, then
 * invalidates the owner so it redraws.
 */
package cn.galvizo.sky.libs.widget;

import java.util.ArrayList;

class ScrollNotifier   implements Runnable  {
	final EnhancedScrollView owner;
	
	ScrollNotifier(EnhancedScrollView owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		for(ScrollListener listener : (ArrayList<ScrollListener>) owner.scrollListeners){
			listener.onScrollChanged(owner.getScrollY());
		}
		owner.invalidate();
	}
	
}
