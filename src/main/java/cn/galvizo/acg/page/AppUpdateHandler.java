/*
 * Reacts only to message code 10002, whose obj must be a JSONObject holding "path" and "ver"
 * strings, and hands both to the main page's update dialog.
 */
package cn.galvizo.acg.page;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

class AppUpdateHandler extends Handler {
  /** 主页面 */
  final MainPage mainPage;

  AppUpdateHandler(MainPage mainPage) {
    this.mainPage = mainPage;
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case 10002:
        JSONObject data = (JSONObject) message.obj;
        // A JSONException while reading the fields is printed and no dialog is shown.
        try {
          String path = data.getString("path");
          String ver = data.getString("ver");
          mainPage.showUpdateDialog(path, ver);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;

      default:
        break;
    }
  }
}
