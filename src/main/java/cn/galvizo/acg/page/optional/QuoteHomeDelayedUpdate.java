/*
 * Refreshes QuoteHome's header from currentGoods: it shows the name and the icon URL text, stores
 * the goods id, and shows any cached titleInfo. It does nothing while no goods is set.
 */
package cn.galvizo.acg.page.optional;

class QuoteHomeDelayedUpdate implements Runnable {
   final QuoteHome home;

   QuoteHomeDelayedUpdate(QuoteHome home) {
      this.home = home;
   }

   @Override
   public void run() {
      if(this.home.currentGoods != null) {
         this.home.nameView.setText(this.home.currentGoods.getName());
         String iconUrl = " " + this.home.currentGoods.getIconUrl();
         this.home.codeView.setText(iconUrl);
         // The id is written under key_last_look_goodid on every run that has a goods.
         this.home.getDBHelper().putInt("key_last_look_goodid",this.home.currentGoods.getGoodsId());
         if(this.home.titleInfo != null) {
            this.home.titleInfoView.setText(this.home.titleInfo);
         }
      }

   }
}
