/*
 * Hides the progress indicator on each static titleBar of MainPage, IndependentModuleHome and
 * LeftHome, skipping any that are null. The stored page is not used.
 */
package cn.galvizo.acg.page;

import cn.galvizo.acg.IndependentModuleHome;
import cn.galvizo.acg.page.leftmenu.LeftHome;

class ProgressDismissTask implements Runnable {
	final PageImpl page;

	ProgressDismissTask(PageImpl pageImpl) { this.page = pageImpl; }

	@Override
	public void run() {
		if (MainPage.titleBar != null) {
			MainPage.titleBar.setProgressVisible(false);
		}
		if (IndependentModuleHome.titleBar != null) {
			IndependentModuleHome.titleBar.setProgressVisible(false);
		}
		if (LeftHome.titleBar != null) {
			LeftHome.titleBar.setProgressVisible(false);
		}
	}
}
