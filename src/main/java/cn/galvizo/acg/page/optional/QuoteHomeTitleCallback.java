/*
 * Copies a page's new title into QuoteHome. It caches the title in titleInfo for
 * QuoteHomeDelayedUpdate and also displays it at once.
 */
package cn.galvizo.acg.page.optional;

class QuoteHomeTitleCallback implements OnQuoteChangeListener {
   final QuoteHomePageFactory outer;

   QuoteHomeTitleCallback(QuoteHomePageFactory outer) {
      this.outer = outer;
   }

   @Override
   public void accept(String title) {
      this.outer.home.titleInfo = title;
      this.outer.home.titleInfoView.setText(title);
   }
}
