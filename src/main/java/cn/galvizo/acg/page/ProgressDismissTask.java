package cn.galvizo.acg.page;

import cn.galvizo.acg.IndependentModuleHome;
import cn.galvizo.acg.page.leftmenu.LeftHome;

/**
 * Hides the progress indicator on every host screen that currently has a live instance, since any
 * of them may be showing it.
 */
class ProgressDismissTask implements Runnable {
	final PageImpl page;

	ProgressDismissTask(PageImpl pageImpl) { this.page = pageImpl; }

	@Override
	public void run() {
		if (MainPage.instance != null) {
			MainPage.instance.setProgressVisible(false);
		}
		if (IndependentModuleHome.instance != null) {
			IndependentModuleHome.instance.setProgressVisible(false);
		}
		if (LeftHome.instance != null) {
			LeftHome.instance.setProgressVisible(false);
		}
	}
}
