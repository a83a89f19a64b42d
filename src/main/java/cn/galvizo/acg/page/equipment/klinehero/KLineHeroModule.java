/*
 * Module hosting the K-line game. It inflates the pk layout and colors the frm_bg container
 * according to AppConfig.pageIndex. It then opens KLineHeroPage inside that container with page
 * animation turned off.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import android.widget.FrameLayout;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.sky.libs.module.Module;
import cn.galvizo.sky.libs.page.PageIntent;

public class KLineHeroModule extends Module
{

	@Override
	public void initModule()
	{
		setContentView(R.layout.pk);
		FrameLayout frm_bg = (FrameLayout) findViewById(R.id.frm_bg);
		// A pageIndex of 1 selects game_bg_miao_rect; any other value uses equip_bg_miao.
		if (AppConfig.pageIndex == 1)
			frm_bg.setBackgroundColor(getResources().getColor(R.color.game_bg_miao_rect));
		else
			frm_bg.setBackgroundColor(getResources().getColor(R.color.equip_bg_miao));
		PageIntent intent = new PageIntent(null, KLineHeroPage.class);
		intent.setAnimationEnabled(false); // 关闭模块内动画
		openPage(R.id.frm_bg, intent);
	}

	@Override
	public void releaseModule()
	{

	}

}
