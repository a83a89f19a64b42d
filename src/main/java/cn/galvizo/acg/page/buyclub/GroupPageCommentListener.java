/*
 * Opens the comment keyboard on click. A user who is not logged in gets a tip instead, and the
 * keyboard opens only if its state is -1.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;

import cn.galvizo.acg.data.AppConfig;

class GroupPageCommentListener implements View.OnClickListener {
	
	public GroupPageCommentListener(GroupPage page) {
		this.page = page;
	}

	final GroupPage page;
	
	@Override
	public void onClick(View v) {
		if(!AppConfig.getInstance().getSettings().isLogin())
		{
			page.showTip("登录后才可评论哦");
			return;
		}
		
		if (page.keyboard.getState() == -1)
			page.keyboard.open();
	}

}
