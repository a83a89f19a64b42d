/*
 * A SimpleAdapter for the tab popup list. It binds rows as usual, then colors each row's
 * item_title text with QuotePage.textColor.
 */
package cn.galvizo.acg.page.optional;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.galvizo.acg.R;

import java.util.List;

class TabMenuAdapter extends SimpleAdapter {
   final QuotePage page;

   public TabMenuAdapter(QuotePage page, Context context, List data, int resource, String[] from, int[] to) {
      super(context, data, resource, from, to);
      this.page = page;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      View itemView = super.getView(position, convertView, parent);
      TextView titleView = (TextView)itemView.findViewById(R.id.item_title);
      // Recoloring on every call also covers recycled rows. Rows whose layout has no item_title
      // keep their original color.
      if(titleView != null) {
         titleView.setTextColor(this.page.textColor);
      }

      return itemView;
   }
}
