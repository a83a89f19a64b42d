/*
 * Starts the refresh animation on the group page's list after the listener's delay.
 */
package cn.galvizo.acg.page.buyclub;

class GroupPageRefreshRunnable implements Runnable {

	public GroupPageRefreshRunnable(GroupPageRefreshListener listener) {
		this.listener = listener;
	}

	final GroupPageRefreshListener listener;

	@Override
	public void run() {
		listener.page.listView.startRefresh();
	}

}
