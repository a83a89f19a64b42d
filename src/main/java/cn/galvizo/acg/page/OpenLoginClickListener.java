/*
 * On click, closes the soft keyboard and starts the getQqLogin provider from the LoginManager
 * singleton, with an OpenLoginCallback bound to this listener.
 */
package cn.galvizo.acg.page;

import android.view.View;

import cn.galvizo.acg.login.LoginManager;

/** 第三方登录按钮点击监听 */
class OpenLoginClickListener implements View.OnClickListener {

  OpenLoginClickListener(LoginPage loginPage) {
    this.loginPage = loginPage;
  }

  /** 外部类 */
  final LoginPage loginPage;

  @Override
  public void onClick(View v) {
    loginPage.closeSoftKeyBoard();
    LoginManager.getInstance()
        .getQqLogin(loginPage.getContext())
        .login(loginPage.getActivity(), new OpenLoginCallback(this));
  }
}
