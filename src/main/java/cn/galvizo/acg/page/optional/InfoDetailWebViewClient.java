/*
 * Watches the loading of the detail WebView owned by InfoDetailPageStock. Most callbacks only log
 * and then defer to the default behaviour. When a page finishes loading, the page's WebView is
 * made visible. Link navigation is cancelled, so followed links never load inside the view.
 */
package cn.galvizo.acg.page.optional;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvizo.acg.input.AppLog;

/**
 * 资讯详情WebView的加载回调，页面加载完成后显示
 */
class InfoDetailWebViewClient extends WebViewClient {

    final InfoDetailPageStock page;

    InfoDetailWebViewClient(final InfoDetailPageStock home) {
        this.page = home;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // Errors are only logged; no visibility change or retry happens here.
        AppLog.log("sky", "mWebView -> onReceivedError");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        AppLog.log("sky", "mWebView -> onPageStarted");
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AppLog.log("sky", "mWebView -> onPageFinished");
        // The view is shown here rather than in onPageStarted, so it appears only after loading
        // has finished.
        page.webView.setVisibility(View.VISIBLE);
        super.onPageFinished(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      String url) {
        AppLog.log("sky", "mWebView -> shouldInterceptRequest");
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // 不在页面内打开链接
        return true;
    }
}
