/*
 * Opens FindPwdPage for a result when clicked; the intent and request code 41000 are the same in
 * both branches, and only the first argument depends on AppConfig.isOffline.
 */
package cn.galvizo.acg.page;

import android.view.View;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.page.authentification.FindPwdPage;
import cn.galvizo.sky.libs.page.PageIntent;

/** 用户忘记密码按钮点击监听器 */
class FindPwdClickListener implements View.OnClickListener {
  /** 外部类 */
  final LoginPage loginPage;

  FindPwdClickListener(LoginPage loginPage) {
    this.loginPage = loginPage;
  }

  @Override
  public void onClick(View view) {
    PageIntent intent = new PageIntent(loginPage, FindPwdPage.class);
    if (AppConfig.isOffline) {
      loginPage.startPageForResult(2131427531, intent, 41000);
    } else {
      loginPage.startPageForResult(
          2131427809, intent, 41000);
    }
  }
}
