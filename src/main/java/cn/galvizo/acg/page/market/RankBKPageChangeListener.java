package cn.galvizo.acg.page.market;

import cn.galvizo.sky.libs.widget.PageSwitcherListener;

class RankBKPageChangeListener implements PageSwitcherListener
{
	final RankBKHome home;

	RankBKPageChangeListener(RankBKHome home)
	{
		this.home = home;
	}

	/**
	 * Passes the scroll state value to the tab bar as an item index; selection callbacks do
	 * nothing.
	 */
	@Override
	public void onPageScrollStateChanged(int state)
	{
		home.toolBar.setCurrentItem(state);
	}

	@Override
	public void onPageScrolled(int n, float m, int q)
	{
		
	}

	@Override
	public void onPageSelected(int index)
	{
		
	}
}
