/*
 * Sets the login page's account input to an empty string each time its onClickEffective callback
 * runs.
 */
package cn.galvizo.acg.page;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class ClearAccountClickListener extends EffectiveClickListener {
  /** 外部类 */
  final LoginPage loginPage;

  ClearAccountClickListener(LoginPage loginPage) {
    this.loginPage = loginPage;
  }

  @Override
  public void onClickEffective(View paramView) {
    loginPage.accountInput.setText("");
  }
}
