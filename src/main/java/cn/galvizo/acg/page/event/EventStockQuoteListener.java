/*
 * Opens a quote from the shared EventInfo.stockGoods list for the row this listener was created
 * for.
 */
package cn.galvizo.acg.page.event;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class EventStockQuoteListener extends EffectiveClickListener {
    final EventStocks stocks;
    private final int position;

    @Override // cn.galvizo.acg.view.EffectiveClickListener
    public void onClickEffective(View v) {
        // The position is fixed at construction, so it must still index the same entry of the
        // static list when clicked.
        this.stocks.gotoQuote(EventInfo.stockGoods, this.position);
    }

    EventStockQuoteListener(EventStocks stocks, int position) {
        super();
        this.stocks = stocks;
        this.position = position;
    }
}
