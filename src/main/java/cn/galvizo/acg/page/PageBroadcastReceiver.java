/*
 * Routes page broadcasts: a theme-change action re-renders the theme, a login-state action
 * notifies the page, and every action, those two included, is then forwarded to
 * onReceivedBroadcast.
 */
package cn.galvizo.acg.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PageBroadcastReceiver extends BroadcastReceiver {
  /** 父labpage */
  final PageImpl pageImpl;

  PageBroadcastReceiver(PageImpl pageImpl) {
    this.pageImpl = pageImpl;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (action.equals("cn.galvizo.acg.BCDC_CHANGE_THEME")) {
      pageImpl.renderTheme();
    } else if (action.equals("cn.galvizo.acg.BCDC_CHANGE_LOGIN_STATE")) {
      pageImpl.onLoginStateChanged();
    }

    pageImpl.onReceivedBroadcast(action);
  }
}
