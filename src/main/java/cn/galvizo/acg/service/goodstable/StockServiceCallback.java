/*
 * Listens for the reply to the service's market time request: when data is ready, it copies the
 * reply's market and system date and time into AppConfig and turns auto refresh on only while the
 * market time lies strictly between two bounds.
 */
package cn.galvizo.acg.service.goodstable;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.goods.proto.MarketTimeHandler;
import cn.galvizo.acg.goods.proto.MarketTimeReply;
import cn.galvizo.sky.libs.network.FileTransferListener;
import cn.galvizo.sky.libs.network.handler.BaseHandler;

//监听行情更新请求执行情况
class StockServiceCallback extends FileTransferListener {

    final StockService service;

    StockServiceCallback(StockService stockService) {
        this.service = stockService;
    }

    /**
     * 记录行情时间，并判断是否进行自动刷新界面
     * */
    @Override
    public void onDataReady(BaseHandler handler) {
        super.onDataReady(handler);
        MarketTimeReply reply = ((MarketTimeHandler) handler).getReply();
        AppConfig.sExpiredDate = reply.getCurMarketDate();
        AppConfig.sExpiredTime = reply.getCurMarketTime();
        AppConfig.sSyscDate = reply.getCurSysDate();
        AppConfig.sSysTime = reply.getCurSysTime();
        // Both bounds are exclusive: a market time of exactly 90100 or 150100 turns auto refresh
        // off, while 90101 turns it on.
        if(AppConfig.sExpiredTime > 90100 && AppConfig.sExpiredTime < 150100){
            AppConfig.isAutoRefresh = true;
        }else{
            AppConfig.isAutoRefresh = false;
        }
    }

    @Override
    public void onProgress(long size) {
        super.onProgress(size);
    }

    @Override
    public void onTotalSize(long size) {
        super.onTotalSize(size);
    }

}
