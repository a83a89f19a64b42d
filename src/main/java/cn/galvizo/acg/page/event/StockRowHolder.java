/*
 * Fields of one stock row in EventStocks: its layouts, its text views and its code. The
 * constructor sets only the owning stocks, and everything else is assigned afterwards.
 */
package cn.galvizo.acg.page.event;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One event-stock row of EventStocks; code is the goods id that quote rows are matched on.
 */
class StockRowHolder {
    final EventStocks stocks;
    View rowView;
    LinearLayout itemBackground;
    LinearLayout contentLayout;
    TextView nameView;
    TextView subNameView;
    TextView firstValueView;
    TextView secondValueView;
    TextView thirdValueView;
    TextView changeView;
    String code;

    StockRowHolder(EventStocks stocks) {
        this.stocks = stocks;
    }
}
