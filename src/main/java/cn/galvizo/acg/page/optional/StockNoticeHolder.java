/*
 * Caches one notice row's view, selection flag, stock code, name, price text, and price and change
 * views. All start empty: selected is false and every other field is null.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;
import android.widget.TextView;

/**
 * 报价-我的自选-公告 列表holder
 */
class StockNoticeHolder {

    final StockNoticePage page;

    View itemView;
    boolean selected;
    String stockCode;
    String stockName;
    String stockPrice;
    TextView priceView;
    TextView changeView;

    StockNoticeHolder(final StockNoticePage page) {
        this.page = page;
        selected = false;
        stockCode = null;
        stockName = null;
        stockPrice = null;
        priceView = null;
        changeView = null;
    }
}
