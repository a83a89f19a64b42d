/*
 * Acts on an update-check result only when hasNewVersion is 1. Without a downloaded package it may
 * start a download; with one, it posts a 10002 message holding "ver" and "path" to
 * MainPage.mainHandler unless a recent cancel was stored.
 */
package cn.galvizo.acg.page;

import android.os.Message;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.input.AppUpdater;
import cn.galvizo.acg.input.DownloadCallback;
import cn.galvizo.acg.input.UpdateCheckCallback;

/** 版本检测回调接口 */
class VersionCheckCallback implements UpdateCheckCallback {
  /** 主页面 */
  final MainPage mainPage;
  /** 更新检测器 */
  private final AppUpdater updateChecker;

  VersionCheckCallback(MainPage mainPage, AppUpdater updateChecker) {
    this.mainPage = mainPage;
    this.updateChecker = updateChecker;
  }

  @Override
  public void onChecked(int hasNewVersion, JSONObject versionInfo) {
    if (hasNewVersion == 1) {
      try {
        String version = versionInfo.getString("ver");
        String downloadPath =
            AppUpdater.getDownloadedPath(versionInfo.getString("uri"));
        // No downloaded path means no prompt this round; a download starts only when
        // AppConfig.sortIndex is 1.
        if (downloadPath == null || downloadPath.equals("")) {
          if (cn.galvizo.acg.data.AppConfig.sortIndex == 1) {
            updateChecker.download((DownloadCallback) null);
          }
        } else {
          // The default 0 makes the elapsed time huge, so a never-cancelled prompt goes ahead.
          long lastCancelTime =
              mainPage.getDBHelper()
                  .getLong(
                      "key_last_update_prompt_cancel_time", 0L);
          // 取消更新提示后五天内不再提示
          if (System.currentTimeMillis() - lastCancelTime < 432000000L) {
            // A cancel three days earlier gives 259200000 ms, below 432000000, so it returns here.
            return;
          }

          JSONObject obj = new JSONObject();
          obj.put("ver", version);
          obj.put("path", downloadPath);
          // These keys match what AppUpdateHandler reads for code 10002.
          Message msg =
              MainPage.mainHandler.obtainMessage(
                  10002, 0, 0, obj);
          MainPage.mainHandler.sendMessage(msg);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
