/*
 * Closes the whole K-line screen when the view is clicked, by finishing the module that hosts the
 * page.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class BackClickListener extends EffectiveClickListener
{
	final KLineHeroPage page;

	BackClickListener(KLineHeroPage page)
	{
		this.page = page;
	}

	@Override
	public void onClickEffective(View v)
	{
		page.getModule().finish();
	}
}
