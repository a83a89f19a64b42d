package cn.galvizo.sky.libs.page;

/**
 * Tells the splash page's listener its content view is hidden, if a listener is set.
 */
class SplashShowRunnable implements Runnable {

	final SplashPage splashPage;

	SplashShowRunnable(SplashPage splashPage) {
		this.splashPage = splashPage;
	}

	@Override
	public void run() {
		if (this.splashPage.pageViewListener != null) {
         this.splashPage.pageViewListener.onPageHidden(this.splashPage.mContentView);
		}
	}
}
