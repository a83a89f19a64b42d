/*
 * Finishes a remote favorite add. On success it adds the goods to the local cache, saves it and
 * refreshes the button, or shows a failure tip if the local add returns false. On failure it shows
 * the returned message.
 */
package cn.galvizo.acg.page.optional;

class ZxgAddCallbackHandler implements OperationCallback {
   final QuotePageZxgClickListener owner;

   ZxgAddCallbackHandler(QuotePageZxgClickListener style) {
      this.owner = style;
   }

   @Override
   public void onResult(boolean success, String msg) {
      if(success) {
         if(owner.page.favoriteManager.addGoods("所有自选", owner.page.goods)) {
            owner.page.favoriteManager.save(owner.page.getDBHelper());
            owner.page.showTip("加入自选成功");
            owner.page.updateFavoriteButton(owner.page.goods.getGoodsId());
         } else {
            owner.page.showTip("加入自选失败");
         }
      } else {
         owner.page.showTip(msg);
      }

   }
}
