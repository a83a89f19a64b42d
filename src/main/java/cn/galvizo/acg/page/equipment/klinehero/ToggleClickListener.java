/*
 * Click handler that only hides the result view through setResultVisible(false); it never shows
 * it.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import android.view.View;

class ToggleClickListener implements View.OnClickListener
{
	final KLineHeroPage page;

	ToggleClickListener(KLineHeroPage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(View v)
	{
		page.setResultVisible(false);
	}
}
