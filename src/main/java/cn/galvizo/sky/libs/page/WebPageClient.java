/*
 * Steers URL loading for a WebPage: tel links open the dialer, URLs ending in .apk go to an
 * external viewer, and all others load in the same WebView. Page load start and finish are passed
 * on to the page.
 */
package cn.galvizo.sky.libs.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebPageClient extends WebViewClient {
	final WebPage page;

    protected WebPageClient(WebPage page) {
        super();
        this.page = page;
    }

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if(url.startsWith("tel:")){
			// Example: "tel:12345" splits into "tel" and "12345" and dials "tel:12345"; "tel:"
			// with no number is dropped.
			String[] parts = url.split(":");
			
			if(parts.length > 1 && parts[1].length() > 0){
				Uri telUri = Uri.parse("tel:"+parts[1]);
				Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
				
				page.getActivity().startActivity(intent);
			}
		}
		else if(url.endsWith(".apk")){
			page.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		else
			view.loadUrl(url);
		
        // Returning true stops the WebView from handling the URL itself, since each branch above
        // has already acted.
        return true;
    }

    public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		page.onPageLoadFinished(view, url);
    }

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		page.onPageLoadStarted(view, url);
	}
}
