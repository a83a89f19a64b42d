/*
 * Fires once from a Timer thread and hands a resize request (message 11301) to the page's handler,
 * so the UI work runs on the handler's thread.
 */
package cn.galvizo.acg.page.market;

import android.os.Message;

import java.util.TimerTask;

class MarketNarrateTimerTask extends TimerTask
{
	final MarketNarratePage page;

	MarketNarrateTimerTask(MarketNarratePage page)
	{
		super();
		this.page = page;
	}

	@Override
	public void run()
	{
		Message message = new Message();
		message.what = 11301;
		this.page.handler.sendMessage(message);
		// Clearing the page's reference marks that no resize is waiting to be scheduled.
		this.page.resetTimer = null;
	}
}
