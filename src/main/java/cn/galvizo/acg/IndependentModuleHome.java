/*
 * Hosts one page chosen by class name in the launching intent. receiveData reads the title-bar
 * flag and the target class from the extras. initViews then lays out the container, styles the
 * title bar and starts the target page with the same extras, or finishes when no class was
 * resolved. While resumed, it points the shared AppConfig layout ids at its own loading and empty
 * layouts. On destroy it switches them to the alternate ids and clears the static titleBar.
 */
package cn.galvizo.acg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.sky.libs.bar.TitleBar;
import cn.galvizo.sky.libs.module.Module;
import cn.galvizo.sky.libs.page.PageIntent;

public class IndependentModuleHome extends Module {
	public static TitleBar titleBar = null;

	/**
	 * Replaced by the intent's extras, which are then forwarded unchanged as the started page's
	 * arguments.
	 */
	private Bundle extras = new Bundle();
	private boolean showTitleBar = false;
	private Class targetClass = null;

	@Override
	public void receiveData(Intent intent) {
		super.receiveData(intent);
		if (intent != null) {
			extras = intent.getExtras();
			if (extras.containsKey("IS_SHOW_TITLEBAR")) {
				showTitleBar = extras.getBoolean("IS_SHOW_TITLEBAR");
			}
			if (extras.containsKey("TARGET_CLASS")) {
				try {
					// If the class cannot be loaded, targetClass stays null and initViews finishes
					// the module instead of starting a page.
					targetClass = Class.forName(extras.getString("TARGET_CLASS"));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppConfig.loadingLayoutRes = R.id.loadingLayout;
		AppConfig.emptyLayoutRes = R.id.emptyLayout;
	}

	@Override
	protected void onDestroy() {
		AppConfig.loadingLayoutRes = R.id.loadingLayout2;
		AppConfig.emptyLayoutRes = R.id.emptyLayout2;
		titleBar = null;
		super.onDestroy();
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViews() {
		getWindow().setSoftInputMode(32);

		setContentView(R.layout.layout_module_home);

		AppConfig.loadingLayoutRes = R.id.loadingLayout;
		AppConfig.emptyLayoutRes = R.id.emptyLayout;

		titleBar = (TitleBar) findViewById(AppConfig.emptyLayoutRes);
		if (titleBar != null) {
			titleBar.setItemTextSize(20);
			titleBar.setItemTextColor(getResources().getColor(R.color.main_title_bar_txt));
			titleBar.setDividerVisible(false);
		}
		if (showTitleBar) {
			titleBar.setVisibility(View.VISIBLE);
		} else {
			titleBar.setVisibility(View.GONE);
		}

		FrameLayout loadingLayout = (FrameLayout) findViewById(AppConfig.loadingLayoutRes);
		// pageIndex 1 gives a gray background and 0 gives black; any other value leaves the
		// background as the layout defines it.
		if (AppConfig.pageIndex == 1) {
			loadingLayout.setBackgroundColor(getResources().getColor(R.color.main_page_bg_color_gray));
		} else if (AppConfig.pageIndex == 0) {
			loadingLayout.setBackgroundColor(getResources().getColor(R.color.main_page_bg_color_black));
		}

		if (targetClass == null) {
			finish();
		} else {
			PageIntent pi = new PageIntent(null, targetClass);
			pi.setArguments(extras);
			pi.setAnimationEnabled(false);
			startPage(AppConfig.loadingLayoutRes, pi);
		}
	}

}
