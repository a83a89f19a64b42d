/*
 * Keeps the home's tab bar matched to the page the switcher is on. Scroll progress and
 * scroll-state callbacks do nothing.
 */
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
	 * Keeps the tab bar on the selected page.
	 */
	@Override
	public void onPageSelected(int index)
	{
		home.toolBar.setCurrentItem(index);
	}

	/**
	 * Scroll progress does not affect the tab bar.
	 */
	@Override
	public void onPageScrolled(int n, float m, int q)
	{
		
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		
	}
}
