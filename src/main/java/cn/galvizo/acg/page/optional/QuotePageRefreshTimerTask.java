/*
 * On each timer tick, sends message 91 to QuotePage's handler, but only while the page is visible.
 * The timer thread only posts the message, and the refresh itself runs on the handler's thread.
 */
package cn.galvizo.acg.page.optional;

import android.os.Message;

import cn.galvizo.acg.input.AppLog;

import java.util.TimerTask;

class QuotePageRefreshTimerTask extends TimerTask {
   final QuotePage page;

   QuotePageRefreshTimerTask(QuotePage page) {
      this.page = page;
   }

   @Override
   public void run() {
      if(this.page.visible && this.page.handler != null) {
         Message message = this.page.handler.obtainMessage(91);
         this.page.handler.sendMessage(message);
         AppLog.debug("sky", "QuotePage->TimerRun->requestData");
      }

   }
}
