/*
 * Switches the home's page switcher to the page whose index matches the newly selected tab.
 */
package cn.galvizo.acg.page.market;

import cn.galvizo.sky.libs.bar.OnBarMenuSelectedListener;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;

class RankBKTabSelectListener implements OnBarMenuSelectedListener
{
	final RankBKHome home;

	RankBKTabSelectListener(RankBKHome home)
	{
		this.home = home;
	}

	@Override
	public void onChanged(PageBarMenuEvent old_item, PageBarMenuEvent bar_item)
	{
		home.pageSwitcher.setCurrentItem(bar_item.getIndex());
	}
}
