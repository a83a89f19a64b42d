/*
 * Download callback for an update started from SettingsHome. It ignores start and progress; on
 * success it shows a tip and passes the downloaded path to AppUpdater.install, and logs only when
 * that call returns 0.
 */
package cn.galvizo.acg.page.settings;

import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.AppUpdater;
import cn.galvizo.acg.input.DownloadCallback;

class SettingsHomeInstallCallback implements DownloadCallback {
    final SettingsHome page;
    SettingsHomeInstallCallback(SettingsHome settingshome)
    {
        super();
        page = settingshome;
    }

    public void onProgress(int precent)
    {
    }

    public void onStart()
    {
    }

    public void onSuccess(String path)
    {
        page.showTip("\u4E0B\u8F7D\u66F4\u65B0\u6210\u529F,\u5F00\u59CB\u5B89\u88C5");
        if(AppUpdater.install(page.getContext(), path) == 0)
            AppLog.info("\u5B89\u88C5\u5F00\u59CB");
    }
}
