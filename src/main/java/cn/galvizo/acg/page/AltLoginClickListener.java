/*
 * On click, closes the soft keyboard and starts the getWeiboLogin provider from the LoginManager
 * singleton, handing it an AltLoginCallback that reaches the login page through this listener.
 */
package cn.galvizo.acg.page;

import android.view.View;

import cn.galvizo.acg.login.LoginManager;

class AltLoginClickListener implements View.OnClickListener {
  /** 外部类 */
  final LoginPage loginPage;

  AltLoginClickListener(LoginPage loginPage) {
    this.loginPage = loginPage;
  }

  @Override
  public void onClick(View view) {
    loginPage.closeSoftKeyBoard();
    LoginManager.getInstance()
        .getWeiboLogin(loginPage.getContext())
        .login(loginPage.getActivity(), new AltLoginCallback(this));
  }
}
