/*
 * Caches the five child views of one stock quote row, so QuoteListAdapter can refill a recycled
 * row without finding them again.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;
import android.widget.TextView;

class StockItemHolder {
   public TextView changeView;
   public View dividerView;
   public TextView nameView;
   public TextView subtitleView;
   final QuoteListAdapter adapter;
   public TextView valueView;

   StockItemHolder(QuoteListAdapter adapter) {
      this.adapter = adapter;
   }
}
