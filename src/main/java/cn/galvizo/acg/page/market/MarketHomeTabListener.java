/*
 * Handles a tab chosen on a MarketHome menu bar. It resets the current page before switching, then
 * records the index and syncs bottomToolBar when that bar exists.
 */
package cn.galvizo.acg.page.market;

import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarMenuListener;

class MarketHomeTabListener implements PageBarMenuListener {
	
	final MarketHome owner;
	
	MarketHomeTabListener(MarketHome owner){
		this.owner = owner;
	}
	
	@Override
	public void onMenuSelected(int n, PageBarMenuEvent pageBarMenuEvent) {
		((PageImpl)owner.pageSwitcher.getCurrentPage()).resetPageData();
		owner.pageSwitcher.setCurrentItem(n,true);
		owner.selectedIndex = n;
		if(owner.bottomToolBar != null) {
			owner.bottomToolBar.setCurrentItem(n);
		}
	}
	
}
