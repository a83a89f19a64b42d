/*
 * Any touch on the attached view hides the shared page's input panel and soft input. It then
 * consumes the event, so the view does no further handling of it.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.MotionEvent;
import android.view.View;

class GroupCommentTouchListener implements android.view.View.OnTouchListener {
	final GroupCommentReplyPage page;
	GroupCommentTouchListener(GroupCommentReplyPage page)
    {
        this.page = page;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		page.hideInputPanel();
        page.hideSoftInput();
        return true;
	}

}
