package cn.galvizo.acg.page.equipment.klinehero;

import android.view.View;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.sky.libs.page.PageIntent;

class RankingClickListener implements View.OnClickListener
{
	final KLineHeroPage page;

	RankingClickListener(KLineHeroPage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(View v)
	{
		if (AppConfig.getInstance().getSettings().isLoggedIn())
		{
			PageIntent intent = new PageIntent(page, KLineHeroRankingList.class);
			intent.setAnimationEnabled(false);
			page.startPage(intent);
		} else
		{
			page.showTip("去登录跟股神们一较高下吧");
		}
	}
}
