/*
 * Message 91, sent by QuotePageRefreshTimerTask, triggers QuotePage.refreshIfVisible on this
 * handler's thread. Other messages are ignored.
 */
package cn.galvizo.acg.page.optional;

import android.os.Handler;
import android.os.Message;

class QuotePageRefreshHandler extends Handler {
   final QuotePage page;

   QuotePageRefreshHandler(QuotePage page) {
      this.page = page;
   }

   @Override
   public void handleMessage(Message message) {
      if(message.what == 91) {
         this.page.refreshIfVisible();
      }

   }
}
