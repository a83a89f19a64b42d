/*
 * Opens QuoteLandscapePage without animation inside R.id.landscape_container, using the launching
 * intent's extras as the page's arguments. receiveData must run before initViews. Without extras
 * an empty Bundle is passed, so the page reads goodsid 0 and its other defaults.
 */
package cn.galvizo.acg.page.landscapequote;

import android.content.Intent;
import android.os.Bundle;

import cn.galvizo.acg.R;
import cn.galvizo.sky.libs.module.Module;
import cn.galvizo.sky.libs.page.PageIntent;

/**
 * 横屏行情模块：以启动参数（goodsid、goodsname、lineperiod）打开QuoteLandscapePage
 */
public class QuoteLandscapeHome extends Module {

	private Bundle extras = new Bundle();

	@Override
	public void receiveData(Intent intent) {
		if (intent != null && intent.getExtras() != null) {
			extras = intent.getExtras();
		}
	}

	@Override
	public void initViews() {
		setContentView(R.layout.module_landscape);
		PageIntent intent = new PageIntent(null, QuoteLandscapePage.class);
		intent.setArguments(extras);
		intent.setAnimationEnabled(false);
		startPage(R.id.landscape_container, intent);
	}
}
