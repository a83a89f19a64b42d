/*
 * Loads the captured HTML into the page's WebView as UTF-8 text/html with no base URL; because it
 * touches a WebView, it must run on the UI thread.
 */
package cn.galvizo.acg.page.optional;

/**
 * 加载InfoHtml
 */
class LoadHtmlRunnable implements Runnable {

    final InfoDetailPageStock page;
    private final String html;

    LoadHtmlRunnable(final InfoDetailPageStock page, String html) {
        this.page = page;
        this.html = html;
    }

    @Override
    public void run() {
        page.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
