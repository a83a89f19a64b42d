/*
 * Builds a QuotePage for each pager position, binds it to a goods, and wires it back to QuoteHome
 * for parameters and title updates.
 */
package cn.galvizo.acg.page.optional;

import cn.galvizo.acg.data.Goods;
import cn.galvizo.sky.libs.page.Page;
import cn.galvizo.sky.libs.widget.PageFactory2;

class QuoteHomePageFactory implements PageFactory2 {
   final QuoteHome home;

   QuoteHomePageFactory(QuoteHome home) {
      this.home = home;
   }

   @Override
   public Page createPage(int position) {
      QuotePage page = new QuotePage();
      if(this.home.goodsList != null) {
         // There are two fallbacks. A position beyond the list reuses the first goods, so position
         // 5 of a 3-item list shows item 0. A null or empty list gets a new default Goods with id
         // 1.
         if(this.home.goodsList.size() >= 1) {
            if(this.home.goodsList.size() > position) {
               page.setGoods((Goods)this.home.goodsList.get(position));
            } else {
               page.setGoods((Goods)this.home.goodsList.get(0));
            }
         } else {
            page.setGoods(new Goods(1, "上证指数"));
         }
      } else {
         page.setGoods(new Goods(1, "上证指数"));
      }

      page.setPageParam(this.home.pageParam);
      page.needPringLog(false);
      page.setQuoteHome(this.home);
      // Title changes reported by the page flow back into QuoteHome through this callback.
      page.setQuoteChangeListener(new QuoteHomeTitleCallback(this));
      return page;
   }
}
