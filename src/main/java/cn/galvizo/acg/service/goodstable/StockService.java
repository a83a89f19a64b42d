/*
 * Background service that, from onCreate on, hands a Timer task the service and a
 * MarketTimeHandler request whose body is an empty message; the task runs at once and then every
 * 60 seconds. Replies go to one StockServiceCallback created with this service, binding is not
 * supported because onBind returns null, and onDestroy cancels the timer.
 */
package cn.galvizo.acg.service.goodstable;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.goods.proto.MarketTimeHandler;
import cn.galvizo.acg.goods.proto.MarketTimeReply;
import cn.galvizo.acg.goods.sort.EmptyRequest;
import cn.galvizo.sky.libs.network.NetworkManager;
import cn.galvizo.sky.libs.storage.KeyValueStore;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 后台服务：定时请求行情时间（协议 20000），由 StockServiceCallback 写入 AppConfig。
 */
public class StockService extends Service {

    boolean updateFinished = false;
    int latestVersion = 0;

    private KeyValueStore preferences = null;
    private Timer timer = null;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final StockServiceCallback callback = new StockServiceCallback(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 请求体为空消息
        MarketTimeHandler request = new MarketTimeHandler(new EmptyRequest((short) 20000));
        request.setMessage(MarketTimeReply.getDefaultInstance());
        timer = new Timer();
        timer.schedule(new ScheduledFetchTask(this, request), 0, 60000);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Created on first use and reused afterwards.
     */
    KeyValueStore getPreferences() {
        if (preferences == null) {
            preferences = new KeyValueStore(this, "acg_db_global");
        }
        return preferences;
    }

    // 在主线程发出请求，回调也在主线程
    void sendRequest(final MarketTimeHandler request, final int protoId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The URL is ServerUrls.prodUrl with protoId appended as decimal text, e.g. 20000
                // gives prodUrl + "20000"; the header list passed is always empty.
                NetworkManager.getInstance().getNetworkClient(StockService.this)
                        .requestBinaryWithHeaders(ServerUrls.prodUrl + protoId, request, callback, new ArrayList());
            }
        });
    }
}
