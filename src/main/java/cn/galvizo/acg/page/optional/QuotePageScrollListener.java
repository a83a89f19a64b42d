/*
 * Asks QuotePage for more rows when the list reaches its last item, both while scrolling and when
 * scrolling stops. Nothing is requested while the page is already loading more.
 */
package cn.galvizo.acg.page.optional;

import android.widget.AbsListView;

class QuotePageScrollListener implements AbsListView.OnScrollListener {
   private int lastVisibleItem;
   final QuotePage page;
   private int totalItemCount;

   QuotePageScrollListener(QuotePage page) {
      this.page = page;
   }

   @Override
   public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // This is the index of the last visible row. For example, first 10 with 8 visible gives 17,
      // which is the end when the total is 18.
      this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
      this.totalItemCount = totalItemCount;
      // Requiring firstVisibleItem above 0 stops a list that fits on screen from loading more
      // during layout.
      if(firstVisibleItem > 0 && this.lastVisibleItem == totalItemCount - 1 && !this.page.loadingMore) {
         this.page.loadMoreIfNeeded();
      }

   }

   @Override
   public void onScrollStateChanged(AbsListView absListView, int state) {
      // State 0 is idle. This check reuses the positions saved by the last onScroll.
      if(this.lastVisibleItem == this.totalItemCount - 1 && state == 0 && !this.page.loadingMore) {
         this.page.loadMoreIfNeeded();
      }

   }
}
