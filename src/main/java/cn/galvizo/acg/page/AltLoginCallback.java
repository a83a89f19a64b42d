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
   * Success only logs the field names; no login follows from a Weibo result.
   */
  @Override
  public void onSuccess(JSONObject response) {
    // 只记录字段名，不记录令牌
    AppLog.debug("sky", String.valueOf(response.keySet()));
  }
}
