/*
 * Handles the sell-and-advance button and, once the game has ended, the restart. In state 2 it
 * restarts only if at least one second has passed since this listener ended the game. Otherwise it
 * sells any holding, records an interval end, advances the chart and, when no steps remain, ends
 * the game.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import android.view.View;

class StartStopClickListener implements View.OnClickListener
{
	private long lastClickTime;
	final KLineHeroPage page;

	StartStopClickListener(KLineHeroPage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(View v)
	{
		if (page.gameState == 2)
		{
			long nowTime = System.currentTimeMillis();
			if (nowTime - lastClickTime >= 1000)
			{
				page.gameState = -1;
				page.updateViews();
				page.restartGame();
			} else
				return;
		} else
		{
			page.gameState = 1;
			int dateTime = (Integer) page.kLineElement.getLastItem().tag;
			if (page.holding)
			{
				page.holding = false;
				page.sellOut();
				page.setIntervalTime(-1, dateTime);
			}
			page.remainCount = page.stepForward();
			if (page.remainCount <= 0)
			{
				page.actionButton.setEnabled(false);
				// Set only when the game ends through this button; an end through
				// PlayClickListener leaves the earlier value.
				lastClickTime = System.currentTimeMillis();
				page.gameState = 2;
				page.kLineElement.setShowCount(page.dataCount);
				page.volumeElement.setShowCount(page.dataCount);
				page.updateChart(page.kLineElement.getDataList());
				page.chartView.repaint();
				page.setActionEnabled(false);
				page.setResultVisible(true);
				page.reportProgress();
			}
			page.updateViews();
		}
		page.refreshInfo();
	}
}
