/*
 * Holds the views of one announcement or banner row. QuoteListAdapter.getView fills it when the
 * row is inflated and afterwards reads it back from the row's tag when the row is recycled.
 */
package cn.galvizo.acg.page.optional;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AnnouncementHolder {
   public ImageView bannerImage;
   public RelativeLayout bannerLayout;
   public LinearLayout containerLayout;
   public TextView contentView;
   public TextView labelView;
   public TextView subLabelView;
   public TextView titleView;
   final QuoteListAdapter adapter;

   AnnouncementHolder(QuoteListAdapter adapter) {
      this.adapter = adapter;
   }
}
