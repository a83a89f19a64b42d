/*
 * Click handler that closes the reply panel on the page passed to it.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final GroupCommentReplyPage page;

	CloseClickListener(GroupCommentReplyPage p) {
		this.page = p;
	}

	@Override
	public void onClick(View v) {
		page.closeReplyPanel();		
	}
}
