/*
 * Creates a GroupPage for each pager index. It gives the page data from the store for home.type.
 */
package cn.galvizo.acg.page.buyclub;

import cn.galvizo.sky.libs.page.Page;
import cn.galvizo.sky.libs.widget.PageFactory2;

class GroupHomePageFactory implements PageFactory2 {
	
	public GroupHomePageFactory(GroupHome home) {
		this.home = home;
	}

	final GroupHome home;
	
	@Override
	public Page createPage(int idx) {
		GroupPage page = new GroupPage();

		// With no items, no data is set. An index past the end falls back to item 0, so with 3
		// items index 5 gets item 0.
		if (BuyClubDataStore.getInstance().getItemCount(home.type) > 0) 
		{
			if (BuyClubDataStore.getInstance().getItemCount(home.type) > idx)
			{
				page.setData(BuyClubDataStore.getInstance().getItem(home.type, idx));
			}
			else
			{
				page.setData(BuyClubDataStore.getInstance().getItem(home.type, 0));
			}
				
		}
		page.needPringLog(false);
		return page;
	}

}
