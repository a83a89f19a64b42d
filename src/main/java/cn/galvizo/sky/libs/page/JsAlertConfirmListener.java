/*
 * Dialog button handler that confirms the pending JavaScript result on any click; the chrome
 * client reference is stored but not used here.
 */
package cn.galvizo.sky.libs.page;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertConfirmListener implements DialogInterface.OnClickListener {
  final WebPageChromeClient owner;
  private final JsResult result;

  JsAlertConfirmListener(WebPageChromeClient owner, JsResult result) {
  		this.owner = owner;
      this.result = result;
  }

  public void onClick(DialogInterface dialog, int which) {
      result.confirm();
  }
}
