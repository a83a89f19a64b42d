/*
 * Sends a like through EffectiveClickListener's onClickEffective hook. A user who is not logged in
 * gets a tip instead.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.view.EffectiveClickListener;

class GroupPageLikeListener extends EffectiveClickListener {
	
	public GroupPageLikeListener(GroupPage page) {
		this.page = page;
	}

	final GroupPage page;

	@Override
	public void onClickEffective(View v) {
		if(!AppConfig.getInstance().getSettings().isLogin())
		{
			page.showTip("登录后才可点赞哦");
			return;
		}
		
		page.like();
	}

}
