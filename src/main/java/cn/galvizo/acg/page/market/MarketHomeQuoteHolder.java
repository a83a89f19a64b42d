/*
 * Holds the views of one index cell on the market page, plus a reference to the owning MarketHome.
 * Every view field starts null and stays null until it is assigned.
 */
package cn.galvizo.acg.page.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 大市页面一个指数格子的控件
 */
class MarketHomeQuoteHolder {

    final MarketHome owner;

    View itemView = null;
    TextView decimalView = null;
    TextView integerView = null;
    TextView titleView = null;
    ImageView arrowView = null;
    TextView changeView = null;
    TextView volumeView = null;

    MarketHomeQuoteHolder(MarketHome owner) {
        this.owner = owner;
    }
}
