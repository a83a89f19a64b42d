/*
 * Closes the login page's soft keyboard each time its onClickEffective callback runs.
 */
package cn.galvizo.acg.page;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

/** 点击收起软键盘 */
class KeyboardDismissClickListener extends EffectiveClickListener {
  /** 外部类 */
  final LoginPage loginPage;

  KeyboardDismissClickListener(LoginPage loginPage) {
    this.loginPage = loginPage;
  }

  @Override
  public void onClickEffective(View view) {
    loginPage.closeSoftKeyBoard();
  }
}
