/*
 * Tracks pager movement for QuoteHome in two steps. onPageSelected only records the position in
 * selectedIndex. onPageScrolled applies it once the pager has settled at a zero pixel offset, so
 * the goods change after the swipe rather than during it.
 */
package cn.galvizo.acg.page.optional;

import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.input.AppLog;
import cn.galvizo.sky.libs.widget.PageChangeListener;

class QuoteHomePageChangeListener implements PageChangeListener {
   final QuoteHome home;

   QuoteHomePageChangeListener(QuoteHome home) {
      this.home = home;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      String tag = "sky";
      StringBuilder builder = new StringBuilder();
      builder.append("QuoteHome->onPageScrollStateChanged:state");
      builder.append(state);
      AppLog.debug(tag, builder.toString());
      // State 0 resets QuoteHome.delayMillis to 400 ms. The field is static, so every QuoteHome
      // shares it.
      if(state == 0) {
         QuoteHome.delayMillis = 400L;
      }

   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // Comparing loadedIndex with selectedIndex stops the same goods from being reloaded on each
      // scroll callback. The size check guards the get.
      if(this.home.loadedIndex != this.home.selectedIndex && positionOffsetPixels == 0 && this.home.goodsList != null && this.home.goodsList.size() > this.home.selectedIndex) {
         this.home.currentGoods = (Goods)this.home.goodsList.get(this.home.selectedIndex);
         this.home.onGoodsChanged();
         this.home.loadedIndex = this.home.selectedIndex;
      }

   }

   @Override
   public void onPageSelected(int position) {
      // A position past the end of the goods list is ignored, so selectedIndex keeps its last
      // valid value.
      if(this.home.goodsList != null && this.home.goodsList.size() > position) {
         this.home.selectedIndex = position;
      }

   }
}
