/*
 * Scrolls the group page's list smoothly to the first item on click, if the list exists.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;

class GroupPageScrollTopListener implements View.OnClickListener {
	
	public GroupPageScrollTopListener(GroupPage page) {
		this.page = page;
	}

	final GroupPage page;
	
	@Override
	public void onClick(View v) {		
		if(page.listView != null){
			page.listView.smoothScrollToPosition(0);
		}
		
	}

}
