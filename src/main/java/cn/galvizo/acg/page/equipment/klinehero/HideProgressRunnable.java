/*
 * Posted to the UI thread after a game file is accepted: it refreshes the page info, then hides
 * the progress view.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import android.view.View;

class HideProgressRunnable implements Runnable
{
	final GameFileCallback owner;

	HideProgressRunnable(GameFileCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.page.refreshInfo();
		owner.page.progressView.setVisibility(View.GONE);
	}
}
