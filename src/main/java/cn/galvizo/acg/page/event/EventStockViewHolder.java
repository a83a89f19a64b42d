/*
 * Caches a stock row's two text views, divider and code so the row can be refilled without
 * repeated lookups.
 */
package cn.galvizo.acg.page.event;

import android.view.View;
import android.widget.TextView;

class EventStockViewHolder {
    String code;
    View divider;
    TextView firstView;
    final EventStocks stocks;
    TextView secondView;

    /**
     * Every field starts null and must be assigned before use.
     */
    EventStockViewHolder(EventStocks stocks) {
        this.stocks = stocks;
        this.firstView = null;
        this.secondView = null;
        this.divider = null;
        this.code = null;
    }
}
