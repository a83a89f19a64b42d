/*
 * Runnable that calls the page's updateViews, so a view refresh can be posted as a task.
 */
package cn.galvizo.acg.page.equipment.klinehero;

class RefreshRunnable implements Runnable
{
	final KLineHeroPage page;

	RefreshRunnable(KLineHeroPage page)
	{
		this.page = page;
	}

	@Override
	public void run()
	{
		page.updateViews();
	}
}
