/*
 * Tracks which group page the pager shows. It stores indices in home only when they are below the
 * item count of the data store for home.type.
 */
package cn.galvizo.acg.page.buyclub;

import cn.galvizo.sky.libs.widget.PageChangeListener;

class GroupHomePageChangeListener implements PageChangeListener {
	
	public GroupHomePageChangeListener(GroupHome home) {
		this.home = home;
	}

	final GroupHome home;
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float percent, int offset) {

		// An offset of 0 means the pager has settled, and only then is currentIndex copied to
		// lastIndex.
		if (home.lastIndex != home.currentIndex && offset == 0) {
			if (BuyClubDataStore.getInstance().getItemCount(home.type) > home.currentIndex)
				home.lastIndex = home.currentIndex;
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The selected index is stored only if it is inside the item count.
		if (BuyClubDataStore.getInstance().getItemCount(home.type) > position)
			home.currentIndex = position;
		// Selecting position 1 refreshes the visible GroupPage, if there is one, and sets the
		// shared GroupHome.refreshDelay to 400 ms.
		if(position == 1)
		{
			GroupPage gp = (GroupPage) home.pager.getCurrentPage();
			if(gp!=null)
			{
				gp.refresh();
			}
			GroupHome.refreshDelay = 400L;
		}
	}

}
