/*
 * Switches the list between stock and trade modes when another sub-tab is chosen. It also
 * recolours the sub-tab label.
 */
package cn.galvizo.acg.page.buyclub;

import cn.galvizo.acg.R;
import cn.galvizo.sky.libs.bar.PageBarListener;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;

class GroupHeaderSubTabListener implements PageBarListener {
	
	public GroupHeaderSubTabListener(GroupHeaderPage page) {
		this.page = page;
	}

	final GroupHeaderPage page;

	@Override
	public void onPageBarSelected(int selectedIndex, PageBarMenuEvent evt) {
		// Reselecting the current tab does nothing, which keeps the list from rebuilding and
		// scrolling again.
		if (selectedIndex != page.subTabIndex) {
			page.subTabIndex = selectedIndex;
        	switch (page.subTabIndex) {
        	case 0:
        		if (page.subTabView != null)
					page.subTabView.setTextColor(page.textColor);
        		// Index 0 shows the stock list with the normal text colour, sized from stockList.
        		int size = page.stockList.size();
        		page.setListMode(0);
        		GroupHeaderPage.updateListView(page, size, true);
        		break;
        	case 1:
        		
        		if (page.subTabView != null)
					page.subTabView.setTextColor(page.RColor(R.color.text_red));
        		// Index 1 shows the trade list in red, sized from tradeList, and scrolls the page
        		// back to the top.
        		size = page.tradeList.size();
        		page.setListMode(1);
        		GroupHeaderPage.updateListView(page, size, true);
        		GroupHeaderPage.scrollTo(page, 0, 0);
        		break;
        	default:
        		// Any other index only resets the label colour and leaves the list mode as it is.
        		if (page.subTabView != null)
					page.subTabView.setTextColor(page.textColor);
        	}
		}
	}
	
}
