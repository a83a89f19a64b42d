/*
 * Caches the four text views of one StockWarnAdapter row; the adapter creates it when it inflates
 * a row and stores it as that row's tag.
 */
package cn.galvizo.acg.page.settings;

import android.widget.TextView;

class StockWarnItemHolder
{
    public TextView indexView;
    public TextView nameView;
    public TextView codeView;
    public TextView priceView;
    final StockWarnAdapter adapter;
    StockWarnItemHolder(StockWarnAdapter stockwarnadapter)
    {
        super();
        adapter = stockwarnadapter;
    }
}
