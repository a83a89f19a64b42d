/*
 * Base page whose whole content is one JavaScript-enabled WebView, wired to this package's page
 * and chrome clients.
 */
package cn.galvizo.sky.libs.page;

import android.webkit.WebView;

/**
 * Page made of one WebView: dial and APK links go to the system, JavaScript alerts and confirms
 * show dialogs. Subclasses load their URL into mWebView and hear when loading starts and ends.
 */
public class WebPage extends Page {
	protected WebView mWebView = null;

	@Override
	protected void initPage() {
		// Built in initPage, so mWebView stays null until the page is initialised.
		mWebView = new WebView(getContext());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebPageClient(this));
		mWebView.setWebChromeClient(new WebPageChromeClient(this));
		setContentView(mWebView);
	}

	@Override
	protected void initData() {
	}

	/**
	 * Both hooks are empty by default; subclasses override them to react to load progress.
	 */
	protected void onPageLoadStarted(WebView view, String url) {
	}

	protected void onPageLoadFinished(WebView view, String url) {
	}
}
