/*
 * Shows the login page's clear-password button while the watched field has focus, and makes it
 * invisible again when focus leaves.
 */
package cn.galvizo.acg.page;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
  /** 外部类 */
  final LoginPage loginPage;

  PasswordFocusListener(LoginPage loginPage) {
    this.loginPage = loginPage;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      loginPage.clearPasswordButton.setVisibility(View.VISIBLE);
    } else {
      loginPage.clearPasswordButton.setVisibility(View.INVISIBLE);
    }
  }
}
