/*
 * Shows the login page's clear-account button while the watched field has focus, and makes it
 * invisible again when focus leaves.
 */
package cn.galvizo.acg.page;

import android.view.View;

class AccountFocusListener implements View.OnFocusChangeListener {
  /** 外部类 */
  final LoginPage loginPage;

  AccountFocusListener(LoginPage loginPage) {
    this.loginPage = loginPage;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      loginPage.clearAccountButton.setVisibility(View.VISIBLE);
    } else {
      loginPage.clearAccountButton.setVisibility(View.INVISIBLE);
    }
  }
}
