/*
 * Redraws the group page when its data has loaded, by calling refreshData.
 */
package cn.galvizo.acg.page.buyclub;

class GroupPageRefreshCallback implements OnDataLoadedListener {
	
	public GroupPageRefreshCallback(GroupPage page) {
		this.page = page;
	}

	final GroupPage page;
	
	@Override
	public void onDataLoaded() {
		
		page.refreshData();
		
	}

}
