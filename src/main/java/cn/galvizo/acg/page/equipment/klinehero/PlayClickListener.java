/*
 * Handles the buy-and-advance button. If nothing is held, it buys at the last shown close and
 * records an interval start. It then advances the chart with stepForward and shows the new close.
 * When no steps remain, it ends the game (gameState 2), shows all bars and reports progress.
 * Otherwise it reports progress at most once per six seconds.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import android.view.View;

class PlayClickListener implements View.OnClickListener
{
	final KLineHeroPage page;

	PlayClickListener(KLineHeroPage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(View v)
	{
		page.gameState = 1;
		float price = page.kLineElement.getLastItem().close;

		// The last item's tag must hold an Integer, or this cast throws.
		int dateTime = (Integer) page.kLineElement.getLastItem().tag;

		// 未持有时
		if (!page.holding)
		{
			page.holding = true;
			page.buyIn(price);

			page.setIntervalTime(1, dateTime);
		}

		page.remainCount = page.stepForward();
		price = page.kLineElement.getLastItem().close;
		page.updatePrice(price);
		if (page.remainCount <= 0)
		{
			page.actionButton.setEnabled(false);
			page.gameState = 2;
			page.kLineElement.setShowCount(page.dataCount);
			page.volumeElement.setShowCount(page.dataCount);
			page.updateChart(page.kLineElement.getDataList());
			page.chartView.repaint();
			page.setActionEnabled(false);
			page.setResultVisible(true);
			page.reportProgress();
		} else
		{
			// 间隔6秒以上才再次发送
			long curTime = System.currentTimeMillis();
			if ((curTime - page.lastSendTime) > 6000)
			{
				page.lastSendTime = curTime;
				page.reportProgress();
			}
		}
		page.updateViews();
		page.refreshInfo();
	}
}
