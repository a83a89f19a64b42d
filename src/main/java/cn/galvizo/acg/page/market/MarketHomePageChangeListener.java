/*
 * Reacts when MarketHome's page switcher settles on a new page. It resets the page that was
 * showing, scrolls back to the tab strip if needed, and syncs both tool bars to the new index.
 */
package cn.galvizo.acg.page.market;

import android.view.View;

import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.sky.libs.widget.PageSwitcherListener;

/********************************************
 * 页面切换监听器
 ********************************************/
class MarketHomePageChangeListener implements PageSwitcherListener {
	
	final MarketHome owner;
	
	MarketHomePageChangeListener(MarketHome owner){
		this.owner = owner;
	}
	

	@Override
	public void onPageSelected(int position) {
		// selectedIndex still holds the old page here, so this resets the page being left;
		// assigning it before this line would reset the new page instead.
		PageImpl page = (PageImpl)owner.pageSwitcher.getPage(owner.selectedIndex);
		if(page != null){
			page.resetPageData();//重置page数据
		}
		// Only when scrolled past tabTop does it scroll back and hide the floating tab.
		if(owner.scrollView.getScrollY() > owner.tabTop){
			owner.scrollView.smoothScrollTo(0, owner.tabTop);
			owner.floatingTabVisibility = View.INVISIBLE;
			owner.floatingTabLayout.setVisibility(owner.floatingTabVisibility);
		}
		owner.selectedIndex = position;
		owner.topToolBar.setCurrentItem(position);
		owner.bottomToolBar.setCurrentItem(position);
	}


	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}


	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
}
