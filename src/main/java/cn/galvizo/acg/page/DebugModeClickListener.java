/*
 * Checks the login form, then either turns on app logging for a recognised debug account or goes
 * on to a normal login.
 */
package cn.galvizo.acg.page;

import android.view.View;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.view.EffectiveClickListener;

/** 提交按钮点击监听 */
class DebugModeClickListener extends EffectiveClickListener {

  DebugModeClickListener(LoginPage loginPage) {
    this.loginPage = loginPage;
  }

  /** 外部类 */
  final LoginPage loginPage;

  @Override
  public void onClickEffective(View v) {
    loginPage.closeSoftKeyBoard();
    String userName = loginPage.accountInput.getText().toString();
    String password = loginPage.passwordInput.getText().toString();
    // An empty user name stops here with a tip.
    if (userName == null || userName.equals("")) {
      loginPage.showTip("用户名不能为空");
      return;
    }
    // Length must be 3 to 12 inclusive: 2 or 13 characters are rejected, 12 pass.
    if (password == null || password.length() < 3 || password.length() > 12) {
      loginPage.showTip("密码格式错误(3-12位)");
      return;
    }
    // 进入debug模式
    boolean enter = loginPage.checkDebugAccount(userName, password);
    // A debug match sets the global log flag and returns, so no login is made.
    if (enter) {
      loginPage.showTip("开启debug model成功");
      cn.galvizo.acg.data.AppConfig.isLogEnabled = true;
      return;
    }
    // Other credentials reach login with -1 as the third argument.
    int result = -1;
    // 登录
    loginPage.login(userName, password, result);
  }
}
