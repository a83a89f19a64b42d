/*
 * Handles a tab chosen on MarketHome's top bar. It resets the current page, switches the page
 * switcher, records the index, then scrolls back up to tabTop.
 */
package cn.galvizo.acg.page.market;

import android.view.View;

import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarMenuListener;

class MarketHomeScrollTabListener implements PageBarMenuListener {
	
	final MarketHome owner;
	
	MarketHomeScrollTabListener(MarketHome owner){
		this.owner = owner;
	}
	
	/**
	 * The reset runs before setCurrentItem, so it acts on the page being left. Only topToolBar is
	 * updated here, and scrolling back also hides the floating tab.
	 */
	@Override
	public void onMenuSelected(int n, PageBarMenuEvent pageBarMenuEvent) {
		((PageImpl)owner.pageSwitcher.getCurrentPage()).resetPageData();
		owner.pageSwitcher.setCurrentItem(n,true);
		owner.selectedIndex = n;
		owner.topToolBar.setCurrentItem(n);
		if(owner.scrollView.getScrollY() > owner.tabTop){
			owner.scrollView.smoothScrollTo(0, owner.tabTop);
			owner.floatingTabVisibility = View.INVISIBLE;
			owner.floatingTabLayout.setVisibility(owner.floatingTabVisibility);
		}
	}
}
