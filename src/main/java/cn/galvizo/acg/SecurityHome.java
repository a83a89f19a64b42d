/*
 * Runs the app's main screen. onCreate sets up the sliding helper around the activity's own
 * creation. initViews puts the content in front of an empty left menu container and shows a splash
 * page. initData reads saved settings, loads themes, sets up push and opens a socket client with a
 * LoadBalancerListener. When the splash page hides, onPageHidden waits for loadBalanceState to
 * leave 0, then starts StockService, swaps the splash for the left menu and opens MainPage.
 * onDestroy disconnects the socket and stops the service.
 */
package cn.galvizo.acg;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.input.JPushManager;
import cn.galvizo.acg.page.MainPage;
import cn.galvizo.acg.page.leftmenu.LeftMenuHome;
import cn.galvizo.acg.service.goodstable.StockService;
import cn.galvizo.acg.socket.SocketClient;
import cn.galvizo.acg.theme.ThemeManager;
import cn.galvizo.sky.libs.module.Module;
import cn.galvizo.sky.libs.page.PageIntent;
import cn.galvizo.sky.libs.page.PageViewListener;
import cn.galvizo.sky.libs.page.SplashPage;
import cn.galvizo.sky.libs.sliding.SlidingHelper;
import cn.galvizo.sky.libs.storage.KeyValueStore;
import cn.galvizo.sky.libs.widget.SlidingMenu;

/**
 * 主界面（启动Activity）：读回保存的主题、刷新间隔、用户与自选股，载入主题，初始化推送，经负载均衡选择服务器
 * （失败时用上次的服务器；服务器设置中保存的服务器优先），内容后面是左侧滑动菜单（LeftMenuHome）。启动页显示完且服务器已选定后，
 * 启动行情时间服务，打开左侧菜单页和MainPage。
 */
public class SecurityHome extends Module implements PageViewListener {
	/** 负载均衡结果：0 未返回，1 成功，-1 失败（用上次的服务器） */
	int loadBalanceState = 0;

	/**
	 * Created in onCreate before super.onCreate; every later method uses it without a null check.
	 */
	private SlidingHelper slidingHelper = null;
	private KeyValueStore prefs = null;
	private SocketClient socketClient = null;
	private Security security = new Security();
	private SplashPage splashPage = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android only accepts window features before any content view is set, so this comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 菜单须在setBehindContentView之前建好，finishSetup须在内容与菜单都设置之后
		slidingHelper = new SlidingHelper(this);
		slidingHelper.createMenu(savedInstanceState);
		super.onCreate(savedInstanceState);
		slidingHelper.finishSetup(savedInstanceState);
	}

	@Override
	public void initViews() {
		AppConfig.isOffline = false;
		// loadingLayoutRes is the container that first holds the splash page and later MainPage.
		AppConfig.loadingLayoutRes = R.id.loadingLayout2;
		AppConfig.emptyLayoutRes = R.id.emptyLayout2;

		View content = getLayoutInflater().inflate(R.layout.layout_security_home, null);
		setContentView(content);
		slidingHelper.setContentView(content, null);
		FrameLayout menuView = new FrameLayout(this);
		// This id lets onPageHidden add LeftMenuHome into the container once the splash is done.
		menuView.setId(R.id.left_menu_container);
		slidingHelper.setBehindContentView(menuView, null);

		SlidingMenu menu = slidingHelper.getSlidingMenu();
		menu.setOnOpenedListener(new CloseLeftMenuListener(this));
		menu.setOnDragStartListener(new OpenLeftMenuListener(this));
		menu.setOnDragEndListener(new EnableHomeFlagListener(this));

		splashPage = new SplashPage();
		splashPage.setPageViewListener(this);
		// This activity is the splash page's listener, so onPageShown and onPageHidden drive the
		// rest of startup.
		getSupportFragmentManager().beginTransaction().add(AppConfig.loadingLayoutRes, splashPage).commit();
	}

	@Override
	public void initData() {
		KeyValueStore db = getPrefs();
		// A missing key keeps the current AppConfig value, so a first start uses the built-in
		// theme index and refresh interval.
		AppConfig.pageIndex = db.getInt("key_theme", AppConfig.pageIndex);
		AppConfig.refreshInterval = db.getInt("key_refresh_interval", AppConfig.refreshInterval);
		AppConfig.getInstance().getSettings().loadFromDb(db);
		AppConfig.getInstance().getCache().load(db);
		ThemeManager.getInstance(this).loadThemes();
		JPushManager.init(this);
		// Kept so that onDestroy can disconnect it; onPageHidden waits until loadBalanceState is
		// no longer 0.
		socketClient = new SocketClient(new LoadBalancerListener(this));
	}

	@Override
	public void onPageShown(View pageView) {
		// The cast below needs the splash page view to be a FrameLayout; the boot icon is centred
		// over this background.
		pageView.setBackgroundResource(R.drawable.img_boot_bg);
		ImageView icon = new ImageView(this);
		icon.setImageResource(R.drawable.img_boot_icon);
		((FrameLayout) pageView).addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	/**
	 * 启动页显示时间到：服务器未选定时稍后再看
	 */
	@Override
	public void onPageHidden(final View pageView) {
		// Re-posts itself on the same view every 200 ms, with no limit, until the state becomes 1
		// or -1; either value goes on to the switch.
		if (loadBalanceState == 0) {
			pageView.postDelayed(new Runnable() {
				public void run() {
					onPageHidden(pageView);
				}
			}, 200);
			return;
		}
		// The activity may close while polling, and a null splashPage means the switch already
		// ran, so it runs at most once.
		if (isFinishing() || splashPage == null) {
			return;
		}
		startService(new Intent(this, StockService.class));
		// One transaction removes the splash and fills the left menu container, so both changes
		// happen together.
		getSupportFragmentManager().beginTransaction().remove(splashPage)
				.add(R.id.left_menu_container, new LeftMenuHome()).commit();
		// Cleared so that any repeated call stops at the guard above.
		splashPage = null;
		PageIntent pi = new PageIntent(null, MainPage.class);
		pi.setAnimationEnabled(false);
		// MainPage goes into the container that held the splash, without animation.
		startPage(AppConfig.loadingLayoutRes, pi);
	}

	/** 服务器设置中保存的服务器优先于负载均衡的结果 */
	public void setServerUrl(String url) {
		// The given url is only the default; when the saved key exists, its value is used instead.
		ServerUrls.prodUrl = getPrefs().getString(AppConfig.lastDebugServerKey, url);
	}

	public KeyValueStore getPrefs() {
		// Created on first use and then kept, so all callers share one store named acg_db_global.
		if (prefs == null) {
			prefs = new KeyValueStore(this, "acg_db_global");
		}
		return prefs;
	}

	public Security getSecurity() {
		return security;
	}

	public SlidingMenu getSlidingMenu() {
		return slidingHelper.getSlidingMenu();
	}

	/**
	 * 左侧菜单关着时打开（并通知菜单页刷新），开着时关上
	 */
	public void toggleLeftMenu() {
		SlidingMenu menu = getSlidingMenu();
		// The broadcast goes out before toggle, and only when d() returns false.
		if (!menu.d()) {
			sendBroadcast(new Intent("cn.galvizo.acg.BCDC_OPEN_LEFT_MENU"));
		}
		menu.toggle();
	}

	/**
	 * 返回键先关上打开的左侧菜单，再交给当前页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (slidingHelper.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The helper's state goes into the same bundle that onCreate later passes to createMenu
		// and finishSetup.
		slidingHelper.saveState(outState);
	}

	@Override
	protected void onDestroy() {
		// socketClient stays null if initData never ran.
		if (socketClient != null) {
			socketClient.disconnect();
		}
		// Stops the service started in onPageHidden; stopping a service that never started has no
		// effect.
		stopService(new Intent(this, StockService.class));
		super.onDestroy();
	}
}
