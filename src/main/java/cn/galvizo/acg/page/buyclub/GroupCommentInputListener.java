/*
 * Receives text submitted from the input control, logs it under the "lumen" tag, then has the
 * shared page send it as a reply and hide the input panel, in that order.
 */
package cn.galvizo.acg.page.buyclub;

import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.util.InputMessageListener;

class GroupCommentInputListener implements InputMessageListener {
	final GroupCommentReplyPage page;
	GroupCommentInputListener(GroupCommentReplyPage page)
    {
         this.page = page;
    }

	@Override
	public void onInputMessage(String str) {
		 AppLog.log("lumen", (new StringBuilder("gotInputMsg:")).append(str).toString());
		 page.sendReply(str);
	     page.hideInputPanel();
	}

}
