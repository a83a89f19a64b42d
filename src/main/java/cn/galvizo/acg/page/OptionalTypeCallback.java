/*
 * Callback for the optional-type request that only logs whether it succeeded; the message text is
 * not used.
 */
package cn.galvizo.acg.page;

import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.page.optional.OperationCallback;

/** 自选类型请求回调 */
class OptionalTypeCallback implements OperationCallback {

  OptionalTypeCallback(MainPage mainPage) {
    this.mainPage = mainPage;
  }

  /** 主页面 */
  final MainPage mainPage;

  @Override
  public void onResult(boolean isSuccess, String message) {
    AppLog.debug("sky", "requestControlOptionalType -> isSuccess:" + isSuccess);
  }
}
