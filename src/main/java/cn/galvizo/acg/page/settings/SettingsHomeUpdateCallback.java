/*
 * Handles the result of an update check run from SettingsHome. For type 1 it reads "ver" and "uri"
 * from the JSON, then either starts a download through SettingsHome.downloadUpdate or installs a
 * file that is already there. Type 0 shows a tip and resets SettingsHome.lastCheckTime to 0; any
 * other type is ignored.
 */
package cn.galvizo.acg.page.settings;

import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.AppUpdater;
import cn.galvizo.acg.input.UpdateCheckCallback;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

class SettingsHomeUpdateCallback implements UpdateCheckCallback {
    final SettingsHome page;
    private final AppUpdater updater;
    SettingsHomeUpdateCallback(SettingsHome settingshome, AppUpdater appupdater)
    {
        super();
        page = settingshome;
        updater = appupdater;
    }

    public void onChecked(int type, JSONObject jsonObj)
    {
        if(type == 1)
            try
            {
                String version = jsonObj.getString("ver");
                String localPath = jsonObj.getString("uri");
                // A null or empty path sends the flow to the download branch, which uses the
                // updater given to the constructor; any other value is installed directly.
                localPath = AppUpdater.getDownloadedPath(localPath);
                if(localPath == null || localPath.equals(""))
                {
                    // The download starts before its tip is shown; the extra argument 1 goes to
                    // the page's two-argument showTip.
                    SettingsHome.downloadUpdate(page, updater);
                    page.showTip((new StringBuilder("\u68C0\u6D4B\u5230\u6700\u65B0\u7248\u672C:")).append(version).append(" \u5F00\u59CB\u4E0B\u8F7D...").toString(), 1);
                } else
                {
                    page.showTip((new StringBuilder("\u68C0\u6D4B\u5230\u6700\u65B0\u7248\u672C:")).append(version).append(" \u5F00\u59CB\u5B89\u88C5...").toString());
                    if(AppUpdater.install(page.getContext(), localPath) == 0)
                        AppLog.info("\u5B89\u88C5\u5F00\u59CB");
                }
            }
            catch(JSONException jsonException)
            {
                // A JSONException is only printed, and no tip is shown.
                jsonException.printStackTrace();
            }
        else
        if(type == 0)
        {
            page.showTip("\u5F53\u524D\u5DF2\u7ECF\u662F\u6700\u65B0\u7248\u672C");
            SettingsHome.lastCheckTime = 0L;
        }
    }
}
