/*
 * Click handler that opens the shared page's reply input, passing zero for all three arguments.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;

class GroupCommentClickListener implements android.view.View.OnClickListener
{
	final GroupCommentReplyPage page;
	GroupCommentClickListener(GroupCommentReplyPage page)
    {
           this.page = page;
    }

	@Override
	public void onClick(View v) {
		page.showReplyInput(0, 0, 0);
	}

}
