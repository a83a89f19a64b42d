/*
 * Receives the result of the login started by OpenLoginClickListener: a failure shows a tip, and a
 * success passes the returned openid and token into the login page's login with 100 as the third
 * argument.
 */
package cn.galvizo.acg.page;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.login.LoginCallback;

class OpenLoginCallback implements LoginCallback {
  /** 登录点击事件 */
  final OpenLoginClickListener clickListener;

  OpenLoginCallback(OpenLoginClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onFailure(int code) {
    clickListener.loginPage.showTip("认证失败");
  }

  @Override
  public void onSuccess(JSONObject response) {
    // 只记录字段名，不记录令牌
    AppLog.debug("sky", String.valueOf(response.keySet()));
    // If reading either field throws JSONException, the trace is printed and login is not called.
    try {
      String openid = response.getString("login_ret_openid");
      String token = response.getString("login_ret_token");
      clickListener.loginPage.login(
          openid, token, 100);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
