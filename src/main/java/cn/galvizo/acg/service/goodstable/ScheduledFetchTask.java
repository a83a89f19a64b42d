package cn.galvizo.acg.service.goodstable;

import cn.galvizo.acg.goods.proto.MarketTimeHandler;

import java.util.TimerTask;

/**
 * Timer task that resends the market time request through the service each time it fires, to
 * protocol id 20000.
 */
class ScheduledFetchTask extends TimerTask {

    final private MarketTimeHandler request;

    final StockService service;

    ScheduledFetchTask(StockService stockService, MarketTimeHandler handler) {
       this.service = stockService;
       this.request = handler;
    }

    @Override
    public void run() {
        service.sendRequest(request,20000);
    }
}
