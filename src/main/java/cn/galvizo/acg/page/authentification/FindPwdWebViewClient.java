/*
 * WebView client for FindPwdPage that logs load events and keeps every navigation inside the
 * current page. Once a page finishes loading, it swaps the busy overlay for the loaded content.
 */
package cn.galvizo.acg.page.authentification;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvizo.acg.R;
import cn.galvizo.acg.input.AppLog;

class FindPwdWebViewClient extends WebViewClient
{
	final FindPwdPage page;

    FindPwdWebViewClient(FindPwdPage findpwdpage) {
        page = findpwdpage;
    }

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		AppLog.log("sky","mWebView -> onReceivedError");
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		AppLog.log("sky","mWebView -> onPageStarted");
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		AppLog.log("sky","mWebView -> onPageFinished");
		// Reads the page's package-visible views directly, so FindPwdPage must assign mWvContent
		// and mLlBusyContent before any load finishes.
		page.mWvContent.setVisibility(View.VISIBLE);
		page.mLlBusyContent.setVisibility(View.INVISIBLE);
		// The overlay is already hidden here; only its background changes, to the night color.
		page.mLlBusyContent.setBackgroundColor(page.RColor(R.color.c31_night));
		super.onPageFinished(view, url);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view,String url) {
		AppLog.log("sky","mWebView -> shouldInterceptRequest");
		return super.shouldInterceptRequest(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		//返回false则会自动打开系统中安装的浏览器来加载请求的链接，反之如果返回true则会停留在当前webview窗口
		return true;
	}

}
