/*
 * Cycles the column 5 mode of the current list, then redraws it with reloadList.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;

class GroupHeaderSortClickListener implements View.OnClickListener {
	
	public GroupHeaderSortClickListener(GroupHeaderPage page) {
		this.page = page;
	}

	final GroupHeaderPage page;

	@Override
	public void onClick(View arg0) {
		// The stock mode runs 0 → 1 → 2 → 3 → 0. The trade mode switches between 0 and 1, matching
		// the modes GroupHeaderAdapter handles.
		if (page.pager != null && page.pager.getCurrentItem() == 0)
			page.sortField = page.sortField < 3 ? page.sortField + 1 : 0;
		else if (page.pager != null && page.pager.getCurrentItem() == 1)
			page.sortOrder = page.sortOrder < 1 ? page.sortOrder + 1 : 0;
		page.reloadList();
	}
 
}
