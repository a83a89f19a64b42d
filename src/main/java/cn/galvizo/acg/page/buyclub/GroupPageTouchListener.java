/*
 * Hides the group page input on any touch and returns true, which consumes the event.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.MotionEvent;
import android.view.View;

class GroupPageTouchListener implements View.OnTouchListener {
	
	public GroupPageTouchListener(GroupPage page) {
		this.page = page;
	}

	final GroupPage page;
	
	@Override
	public boolean onTouch(View v, MotionEvent m){
		page.hideInput();
		return true;
	}

}
