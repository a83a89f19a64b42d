package cn.galvizo.acg.service.push;

import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarMenuListener;

/**
 * Reacts to a page-bar selection: moves the pager and maps the index through tabTypes. A newly
 * selected tab has its unread flag and badge cleared. Its content is then shown and refreshed.
 */
class PushTabSelectListener implements PageBarMenuListener {

	PushTabSelectListener(PushMessagePage page){
		
		this.page=page;
	}
	final PushMessagePage page;
		@Override
		public void onMenuSelected(int index, PageBarMenuEvent event) {
			// The index must be a valid position in tabTypes, or the lookup below throws.
			page.viewPager.setCurrentItem(index);
			page.selectedTab = page.tabTypes[index];
			// Reselecting the active tab only moves the pager. No flag, colour or refresh work
			// runs.
			if (page.selectedTab != page.currentTab) {
				page.setCurrentTab(page.selectedTab);
				// Both titles are dimmed first so only the chosen one is highlighted below. The
				// fallback branch highlights neither.
				page.alarmTabTitle.setTextColor(page.getTheme().getSubTextColor());
				page.portfolioTabTitle.setTextColor(page.getTheme().getSubTextColor());
				if (page.selectedTab == 1){
					page.alarmBadge.setImageBitmap(null);
					PushHelper.setFlag(page.getContext(), "alarm", false);
					page.alarmTabTitle.setTextColor(page.RColor(2131296316));
					page.showList(page.alarmList);
					page.refreshAlarmTab();
					page.currentTab = 1;
				}else if (page.selectedTab == 2){
					page.portfolioBadge.setImageBitmap(null);
					PushHelper.setFlag(page.getContext(), "zuhe", false);
					page.portfolioTabTitle.setTextColor(page.RColor(2131296316));
					page.showList(page.portfolioList);
					page.refreshPortfolioTab();
					page.currentTab = 2;
				}else {
					PushHelper.setFlag(page.getContext(), "msg", false);
					page.resetMessageTab();
					page.refreshMessageTab();
					page.currentTab = 0;
				}
				
			}
		}
}
