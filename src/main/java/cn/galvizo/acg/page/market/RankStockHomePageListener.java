/*
 * Menu listener for RankStockHome: choosing a menu item marks it on the tool bar and moves the
 * page switcher to the same index.
 */
package cn.galvizo.acg.page.market;

import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarMenuListener;

class RankStockHomePageListener implements PageBarMenuListener {
	
	final RankStockHome owner;
	
	RankStockHomePageListener(RankStockHome owner){
		this.owner = owner;
	}
	

	@Override
	public void onMenuSelected(int index, PageBarMenuEvent pageBarMenuEvent) {
		owner.toolBar.setCurrentItem(index);
		owner.pageSwitcher.setCurrentItem(index);
	}

}
