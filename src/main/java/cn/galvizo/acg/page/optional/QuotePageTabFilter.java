/*
 * Intercepts tab bar clicks. The last tab opens the popup anchored at its view and returns false.
 * Every other position returns true.
 */
package cn.galvizo.acg.page.optional;

import cn.galvizo.sky.libs.bar.BarMenuFilter;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;

class QuotePageTabFilter implements BarMenuFilter {
   final QuotePage page;

   QuotePageTabFilter(QuotePage page) {
      this.page = page;
   }

   @Override
   public boolean accept(int position, PageBarMenuEvent event) {
      boolean handled = true;
      if(position == QuoteHome.tabNames.length - 1) {
         page.showTabPopup(event.getView());
         handled = false;
      }

      return handled;
   }
}
