/*
 * Handles taps on reply rows of the shared page. Position 0 has no entry in replies, so a tap at
 * pos reads replies index pos - 1, e.g. pos 3 reads index 2.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;
import android.widget.AdapterView;

import cn.galvizo.acg.input.FormatUtils;

class GroupCommentItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final GroupCommentReplyPage page;

	GroupCommentItemClickListener(GroupCommentReplyPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View v, int pos, long arg3) {
		if (pos > 0) {
			ReplyItem ri = (ReplyItem) page.replies.get(pos - 1);
			// If the row's level equals the current user's id and that id is not the owner's, the
			// reply panel opens, but only while replyState is 0. Any other row calls
			// showReplyInput(1, index, 1).
			if (ri.getLevel() == FormatUtils.parseIntSafe(page.auth.getUserId())
					&& page.ownerId != ri.getLevel()) {
				if (page.replyState == 0)
					page.showReplyPanel(pos - 1);
			} else {
				page.showReplyInput(1, pos - 1, 1);
			}
		}
	}
}
