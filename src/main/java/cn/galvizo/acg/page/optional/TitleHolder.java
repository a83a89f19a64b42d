/*
 * Caches the time, title and divider views of one headline row for reuse through the row's tag.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;
import android.widget.TextView;

class TitleHolder {
   public TextView contentView;
   public View dividerView;
   public TextView timeView;
   final QuoteListAdapter adapter;

   TitleHolder(QuoteListAdapter adapter) {
      this.adapter = adapter;
   }
}
