/*
 * Toggles the page's goods in favorites, with the button's tag choosing the action: -1 removes and
 * 1 adds. A logged-out user changes only the local cache under the fixed group name, which is
 * saved and the button refreshed at once. A logged-in user's change goes through delZXG or addZXG,
 * and the local update waits for the matching callback handler.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.view.EffectiveClickListener;

import java.util.ArrayList;

class QuotePageZxgClickListener extends EffectiveClickListener {
   final QuotePage page;

   QuotePageZxgClickListener(QuotePage page) {
      this.page = page;
   }

   @Override
   public void onClickEffective(View v) {
      boolean isLoggedIn = AppConfig.getInstance().getSettings().isLoggedIn();
      ArrayList goodsList = new ArrayList();
      goodsList.add(this.page.goods);
      // favoriteManager is filled on first use from the app cache, and the callback handlers reuse
      // it.
      if(this.page.favoriteManager == null) {
         this.page.favoriteManager = AppConfig.getInstance().getCache();
      }

      // The tag must be an Integer. Values other than -1 and 1 do nothing.
      int tag = ((Integer)v.getTag()).intValue();
      if(tag == -1) {
         if(!isLoggedIn) {
            // A false return from removeGoods or addGoods shows no tip and leaves the button
            // unchanged.
            if(this.page.favoriteManager.removeGoods("所有自选", this.page.goods)) {
               this.page.favoriteManager.save(this.page.getDBHelper());
               this.page.showTip("删除自选成功");
               this.page.updateFavoriteButton(this.page.goods.getGoodsId());
            }
         } else {
            this.page.delZXG(".", goodsList, new ZxgDeleteCallbackHandler(this));
         }
      } else if(tag == 1) {
         if(!isLoggedIn) {
            if(this.page.favoriteManager.addGoods("所有自选", this.page.goods)) {
               this.page.favoriteManager.save(this.page.getDBHelper());
               this.page.showTip("加入自选成功");
               this.page.updateFavoriteButton(this.page.goods.getGoodsId());
            }
         } else {
            this.page.addZXG(".", goodsList, new ZxgAddCallbackHandler(this));
         }
      }

   }
}
