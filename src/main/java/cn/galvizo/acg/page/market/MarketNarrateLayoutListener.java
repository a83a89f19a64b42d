/*
 * Watches layout passes of the narrate list layout and copies its measured height into the page's
 * tabIndex field. The page height is reset only when that height changes.
 */
package cn.galvizo.acg.page.market;

import android.view.ViewTreeObserver;

import cn.galvizo.acg.input.AppLog;

class MarketNarrateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final MarketNarratePage page;

	MarketNarrateLayoutListener(MarketNarratePage page)
	{
		this.page = page;
	}

	@Override
	public void onGlobalLayout()
	{
		int t_h = page.listLayout.getMeasuredHeight();
		AppLog.debug("sky", "OnGlobalLayoutListener->t_h:" + t_h);
		// Comparing with the stored height stops every layout pass from setting off another
		// resize, which would cause yet another layout pass.
		if (t_h != page.tabIndex)
		{
			page.tabIndex = t_h;
			page.resetPageHeight();
		}
		AppLog.debug("sky", "marketNarrate->mTopContentHeight:" + page.tabIndex);
	}
}
