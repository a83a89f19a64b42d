/*
 * Runs on the stock service's Handler: a message whose what is 290001 marks the update finished,
 * and a finished update publishes the service's latest version to AppConfig, saves it in
 * preferences, sets the pending count to one and stops the service.
 */
package cn.galvizo.acg.service.goodstable;

import android.os.Handler;
import android.os.Message;

import cn.galvizo.acg.data.AppConfig;

//更新完成后记录新版本号并停止服务
class DatabaseVersionHandler extends Handler {

    final StockService service;

    DatabaseVersionHandler(StockService stockService) {
        service = stockService;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 290001:
                service.updateFinished = true;
                break;

            default:
                break;
        }

        // The check sits after the switch, so once updateFinished is set, any later message
        // repeats the save and stop.
        if (service.updateFinished) {
            AppConfig.versionCode = service.latestVersion;
            //sp文件记录新版本号
            service.getPreferences().putValue("key_database_vernumberl", service.latestVersion);
            AppConfig.pendingCount = 1;
            service.stopSelf();
        }

    }
}
