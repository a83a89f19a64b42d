/*
 * Runnable that refreshes the owner's pinned section, so the refresh can be posted to run later.
 */
package cn.galvizo.sky.libs.widget;

class PinnedSectionRefreshTask implements Runnable {
	final PinnedSectionListView owner;

	PinnedSectionRefreshTask(PinnedSectionListView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refreshPinnedSection();
	}
}
