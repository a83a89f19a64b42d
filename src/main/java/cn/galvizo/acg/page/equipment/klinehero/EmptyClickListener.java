/*
 * Accepts clicks and does nothing with them; the page reference is only stored.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import android.view.View;

class EmptyClickListener implements View.OnClickListener
{
	final KLineHeroPage page;

	EmptyClickListener(KLineHeroPage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(View v)
	{
	}
}
