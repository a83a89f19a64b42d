/*
 * Opens a reply input for the tapped row's reply target. It reads the row position from the tag on
 * the reply-name view.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;

import cn.galvizo.acg.input.ViewUtils;

class ReplyUserClickListener implements View.OnClickListener {
	
	public ReplyUserClickListener(GroupCommentReplyAdapter adapter) {
		this.adapter = adapter;
	}

	final GroupCommentReplyAdapter adapter;

	@Override
	public void onClick(View arg0) {
		
		int position = (Integer) ViewUtils.getTag(arg0);
		
		adapter.page.showReplyInput(1, position, 2);
		
	}

};
