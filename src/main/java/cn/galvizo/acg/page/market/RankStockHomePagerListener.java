/*
 * Page listener for RankStockHome that keeps the tool bar's selected item equal to the page the
 * switcher lands on; the scroll callbacks do nothing.
 */
package cn.galvizo.acg.page.market;

import cn.galvizo.sky.libs.widget.PageSwitcherListener;

class RankStockHomePagerListener implements PageSwitcherListener {
	
	final RankStockHome owner;
	
	RankStockHomePagerListener(RankStockHome owner){
		this.owner = owner;
	}
	
	@Override
	public void onPageSelected(int position) {
		owner.toolBar.setCurrentItem(position);
	}
	
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
}
