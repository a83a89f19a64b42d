/*
 * Turns a sort header click into a quote request. The clicked view picks the sort field and viewId
 * picks the direction. The choice is saved in QuotePage.sortIndex and sortAscending, and
 * requestListQuote is then called with the same values.
 */
package cn.galvizo.acg.page.optional;

import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.sky.libs.sort.OnSortChangeListener;

class QuotePageFilterListener implements OnSortChangeListener {
   final QuotePage page;

   QuotePageFilterListener(QuotePage page) {
      this.page = page;
   }

   @Override
   public void onSortChanged(TextView view, int viewId) {
      int clickedId = view.getId();
      // The field codes sent are -140 for the changed column, 4 for the price column and -2 for
      // the increase column. viewId 1 sorts ascending and 2 sorts descending. Any other viewId, or
      // any other clicked view, changes no state and sends no request.
      if(clickedId == R.id.optional_changed) {
         if(viewId == 1) {
            // The fields are written before the request, so they already hold the new order when
            // requestListQuote runs.
            page.sortIndex = -140;
            page.sortAscending = true;
            page.requestListQuote(page.getStockTypeIndex(), true, -140);
         } else if(viewId == 2) {
            page.sortIndex = -140;
            page.sortAscending = false;
            page.requestListQuote(page.getStockTypeIndex(), false, -140);
         }
      } else if(clickedId == R.id.optional_price) {
         if(viewId == 1) {
            page.sortIndex = 4;
            page.sortAscending = true;
            page.requestListQuote(page.getStockTypeIndex(), true, 4);
         } else if(viewId == 2) {
            page.sortIndex = 4;
            page.sortAscending = false;
            page.requestListQuote(page.getStockTypeIndex(), false, 4);
         }
      } else if(clickedId == R.id.optional_increase) {
         if(viewId == 1) {
            page.sortIndex = -2;
            page.sortAscending = true;
            page.requestListQuote(page.getStockTypeIndex(), true, -2);
         } else if(viewId == 2) {
            page.sortIndex = -2;
            page.sortAscending = false;
            page.requestListQuote(page.getStockTypeIndex(), false, -2);
         }
      }
   }
}
