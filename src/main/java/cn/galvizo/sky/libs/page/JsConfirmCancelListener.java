/*
 * Dialog button handler that cancels the pending JavaScript result on any click; the chrome client
 * reference is stored but not used here.
 */
package cn.galvizo.sky.libs.page;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener {
  final WebPageChromeClient owner;
  private final JsResult result;

  JsConfirmCancelListener(WebPageChromeClient owner, JsResult result) {
  		this.owner = owner;
      this.result = result;
  }

  public void onClick(DialogInterface dialog, int which) {
      result.cancel();
  }
}
