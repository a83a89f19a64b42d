/*
 * Click handler that replies to the page's selected item, then closes the reply panel.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
	final GroupCommentReplyPage page;

	ReplyClickListener(GroupCommentReplyPage p) {
		this.page = p;
	}

	@Override
	public void onClick(View v) {
		// A negative replyPosition skips the reply, but the panel still closes.
		if (page.replyPosition >= 0)
			page.replyTo(page.replyPosition);
	
		page.closeReplyPanel();		
	}
}
