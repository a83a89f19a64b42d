/*
 * Switches the info tab. A new position is stored in lastPriceType and moves infoToolBar, and the
 * cached rows for the tab's key are shown. fetchInfo is called only when listCache has no entry
 * for that key.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;

import cn.galvizo.acg.R;
import cn.galvizo.sky.libs.bar.OnBarMenuClickListener;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;

class QuotePageTabSelectListener implements OnBarMenuClickListener {
   final QuotePage page;

   QuotePageTabSelectListener(QuotePage page) {
      this.page = page;
   }

   @Override
   public void onMenuClick(int position, PageBarMenuEvent event) {
      // Reselecting the current tab does nothing.
      if(page.lastPriceType != position) {
         page.lastPriceType = position;
         page.infoToolBar.setCurrentItem(page.lastPriceType);
         page.loadTabList(page.getCurrentInfoKey());
         String key = page.getCurrentInfoKey();
         if(!page.listCache.containsKey(key)) {
            page.fetchInfo(page.lastPriceType);
            // While fetching, the footer shows the content progress and the no-more view and hides
            // the loading progress.
            page.footerView.findViewById(R.id.list_content_progress).setVisibility(View.VISIBLE);
            page.footerView.findViewById(R.id.list_loading_progress).setVisibility(View.GONE);
            page.footerView.findViewById(R.id.quote_updating_no_more).setVisibility(View.VISIBLE);
         }
      }

   }
}
