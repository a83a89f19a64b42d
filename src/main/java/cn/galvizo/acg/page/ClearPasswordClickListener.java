/*
 * Sets the login page's password input to an empty string each time its onClickEffective callback
 * runs.
 */
package cn.galvizo.acg.page;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class ClearPasswordClickListener extends EffectiveClickListener {
  /** 外部类 */
  final LoginPage loginPage;

  ClearPasswordClickListener(LoginPage loginPage) {
    this.loginPage = loginPage;
  }

  @Override
  public void onClickEffective(View paramView) {
    loginPage.passwordInput.setText("");
  }
}
