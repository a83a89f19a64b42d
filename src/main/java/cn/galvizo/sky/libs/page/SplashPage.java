/*
 * Splash page that hands its view to a listener on every resume and schedules a delayed runnable
 * on that view.
 */
package cn.galvizo.sky.libs.page;

import android.widget.FrameLayout;

/**
 * Start page. When it is shown its listener gets onPageShown, and after the display time
 * (2 s) onPageHidden, so the host can go on. Its content is an empty frame that hosts fill.
 */
public class SplashPage extends Page {
	PageViewListener pageViewListener = null;

	public void setPageViewListener(PageViewListener listener) {
		pageViewListener = listener;
	}

	@Override
	protected void initPage() {
		setContentView(new FrameLayout(getContext()));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onPageResume() {
		// The listener is optional; the delayed runnable is posted either way.
		if (pageViewListener != null) {
			pageViewListener.onPageShown(mContentView);
		}
		// Posted on every resume and never removed here, so resuming twice within 2000 ms
		// schedules two runs.
		mContentView.postDelayed(new SplashShowRunnable(this), 2000);
	}
}
