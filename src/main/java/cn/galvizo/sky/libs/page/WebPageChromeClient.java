/*
 * Replaces the WebView's built-in JavaScript dialogs with AlertDialogs built on the owning page's
 * Activity.
 */
package cn.galvizo.sky.libs.page;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows JavaScript alert and confirm as dialogs of the web page's Activity.
 */
public class WebPageChromeClient extends WebChromeClient {
	final WebPage page;

	protected WebPageChromeClient(WebPage page) {
		this.page = page;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// The dialog cannot be cancelled with Back or an outside touch, so only its button closes
		// it. Returning true tells the WebView this client handles the alert.
		new AlertDialog.Builder(page.getActivity()).setMessage(message).setCancelable(false)
				.setPositiveButton(android.R.string.ok, new JsAlertConfirmListener(this, result)).show();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		// Two buttons: OK goes to JsConfirmDialogListener and Cancel to JsConfirmCancelListener.
		// Both are given the same JsResult, and neither can be skipped because cancelling is off.
		new AlertDialog.Builder(page.getActivity()).setMessage(message).setCancelable(false)
				.setPositiveButton(android.R.string.ok, new JsConfirmDialogListener(this, result))
				.setNegativeButton(android.R.string.cancel, new JsConfirmCancelListener(this, result)).show();
		return true;
	}
}
