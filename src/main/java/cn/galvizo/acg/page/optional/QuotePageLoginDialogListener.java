/*
 * Reacts to the login prompt dialog. Both buttons close it, and confirm then calls gotoLogin with
 * 400001.
 */
package cn.galvizo.acg.page.optional;

import cn.galvizo.acg.widget.ConfirmDialog;
import cn.galvizo.acg.widget.ConfirmDialogListener;

class QuotePageLoginDialogListener implements ConfirmDialogListener {
   final QuotePage page;

   QuotePageLoginDialogListener(QuotePage page) {
      this.page = page;
   }

   @Override
   public void onCancel(ConfirmDialog dialog) {
      dialog.cancel();
   }

   @Override
   public void onConfirm(ConfirmDialog dialog) {
      dialog.cancel();
      page.gotoLogin(400001);
   }
}
