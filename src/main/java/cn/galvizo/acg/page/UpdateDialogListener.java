/*
 * Handles the update prompt's buttons: confirm asks AppUpdater to install the given package and
 * logs when it returns 0, cancel stores the current time, and both then cancel the dialog.
 */
package cn.galvizo.acg.page;

import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.AppUpdater;
import cn.galvizo.acg.widget.ConfirmDialog;
import cn.galvizo.acg.widget.ConfirmDialogListener;

/** 更新版本dialog监听器 */
class UpdateDialogListener implements ConfirmDialogListener {
  /** 包路径 */
  private final String packageName;
  /** 主页面 */
  final MainPage mainPage;

  UpdateDialogListener(MainPage mainPage, String packageName) {
    this.mainPage = mainPage;
    this.packageName = packageName;
  }

  @Override
  public void onConfirm(ConfirmDialog dialog) {
    if (AppUpdater.install(mainPage.getContext(), packageName) == 0) {
      AppLog.print("安装开始");
    }
    dialog.cancel();
  }

  @Override
  public void onCancel(ConfirmDialog dialog) {
    // VersionCheckCallback reads this same key to hold back later prompts for a while after a
    // cancel.
    mainPage
        .getDBHelper()
        .putLong(
            "key_last_update_prompt_cancel_time",
            System.currentTimeMillis());
    dialog.cancel();
  }
}
