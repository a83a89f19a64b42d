package cn.galvizo.acg.page;

import com.alibaba.fastjson.JSONObject;

import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.login.LoginCallback;

/** 登录回调 */
class AltLoginCallback implements LoginCallback {
  /** 登录点击事件 */
  final AltLoginClickListener clickListener;

  AltLoginCallback(AltLoginClickListener clickListener) {
    this.clickListener = clickListener;
  }

  /**
   * Failures are ignored, so the user sees no tip.
   */
  @Override
  public void onFailure(int code) {}

  /**
   * The Weibo uid and token go on to the login the way the QQ result does.
   */
  @Override
  public void onSuccess(JSONObject response) {
    // 只记录字段名，不记录令牌
    AppLog.debug("sky", String.valueOf(response.keySet()));
    clickListener.loginPage.login(
        response.getString("login_ret_openid"), response.getString("login_ret_token"), 100);
  }
}
