/*
 * Handles the follow button. It asks the user to log in first. It then reads the target user id
 * from the button tag as a String and passes it, parsed as an integer, to page.follow.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.input.AppLog;

class GroupHeaderFollowClickListener implements View.OnClickListener {
	
	public GroupHeaderFollowClickListener(GroupHeaderPage page) {
		this.page = page;
	}

	final GroupHeaderPage page;
	
	@Override
	public void onClick(View v) {
		if(!AppConfig.getInstance().getSettings().isLogin())
		{
			page.showTip("你还未登录,不能关注");
			return;
		}
		
		try
		{
			String uid = (String) page.followButton.getTag();
			// A missing tag does nothing. A tag that is not numeric throws from Integer.valueOf,
			// and the exception is logged under "sky".
			if( uid!=null )
			{
				page.follow(Integer.valueOf(uid));
			}
		}catch(Exception e)
		{
			AppLog.log("sky", e.toString());
		}
		
	}

}
