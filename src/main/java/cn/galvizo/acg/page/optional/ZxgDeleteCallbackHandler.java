/*
 * Finishes a remote favorite removal. On success it removes the goods from the local cache under
 * the fixed group name, saves it and refreshes the button, or shows a failure tip if the local
 * removal returns false. Otherwise it shows the returned message.
 */
package cn.galvizo.acg.page.optional;

class ZxgDeleteCallbackHandler implements OperationCallback {
   final QuotePageZxgClickListener owner;

   ZxgDeleteCallbackHandler(QuotePageZxgClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onResult(boolean success, String msg) {
      if(success) {
         if(this.owner.page.favoriteManager.removeGoods("所有自选", this.owner.page.goods)) {
            this.owner.page.favoriteManager.save(this.owner.page.getDBHelper());
            this.owner.page.showTip("删除自选成功");
            this.owner.page.updateFavoriteButton(this.owner.page.goods.getGoodsId());
         } else {
            this.owner.page.showTip("删除自选失败");
         }
      } else {
         this.owner.page.showTip(msg);
      }

   }
}
