/*
 * Runs on the thread that created it and handles only message 11301: when the page's stored height
 * is positive, it asks the parent MarketHome to resize its page switcher to that height plus 160.
 */
package cn.galvizo.acg.page.market;

import android.os.Handler;
import android.os.Message;

import cn.galvizo.acg.input.AppLog;

class MarketNarrateHandler extends Handler
{
	final MarketNarratePage page;

	MarketNarrateHandler(MarketNarratePage page)
	{
		super();
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == 11301)
		{
			// A height of zero or less has not been measured yet, so no resize happens.
			if (page.tabIndex > 0)
			{
				((MarketHome) page.getParent()).resetPageSwitcherHeight(page.tabIndex + 160);
				AppLog.info("Real:doResetPageHeight:" + page.tabIndex);
			}
		}
	}
}
