/*
 * Opens a reply input for the tapped row's author. The row position comes from the view tag set by
 * ReplyViewHolder.bindPosition.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;

import cn.galvizo.acg.input.ViewUtils;

class ReplyContentClickListener implements View.OnClickListener {
	
	public ReplyContentClickListener(GroupCommentReplyAdapter adapter) {
		this.adapter = adapter;
	}

	final GroupCommentReplyAdapter adapter;
	
	@Override
	public void onClick(View arg0) {		
		
		int position = (Integer) ViewUtils.getTag(arg0);
		
		// The final argument 1 marks a tap on the author name. ReplyUserClickListener passes 2
		// instead.
		adapter.page.showReplyInput(1, position, 1);
		
	}

}
