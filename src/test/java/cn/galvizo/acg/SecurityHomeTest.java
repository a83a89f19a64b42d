package cn.galvizo.acg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.input.DeviceInfo;
import cn.galvizo.acg.page.MainPage;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.page.buyclub.BuyClubHome;
import cn.galvizo.acg.page.equipment.EquipmentHome;
import cn.galvizo.acg.page.leftmenu.LeftHome;
import cn.galvizo.acg.page.event.EventHome;
import cn.galvizo.acg.page.market.MarketHome;
import cn.galvizo.acg.page.optional.OptionalHome;
import cn.galvizo.acg.service.goodstable.StockService;
import cn.galvizo.acg.stub.StandInServers;
import cn.galvizo.acg.theme.Theme;
import cn.galvizo.acg.theme.ThemeManager;
import cn.galvizo.sky.libs.bar.TitleBar;
import cn.galvizo.sky.libs.bar.ToolBar;
import cn.galvizo.sky.libs.page.PageIntent;
import cn.galvizo.sky.libs.storage.KeyValueStore;
import cn.galvizo.sky.libs.widget.PageSwitcher;
import cn.galvizo.sky.libs.widget.SlidingMenu;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: SecurityHome under Robolectric with the stand-in quote server and load balancer on
 * 127.0.0.1 (server1.example resolves there through src/test/hosts). start() is also README's
 * start command: it prints the texts on the screen and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class SecurityHomeTest {

	/** Notes the move to the background that Robolectric does not act out. */
	public static class Host extends SecurityHome {
		boolean movedToBack;

		@Override
		public boolean moveTaskToBack(boolean nonRoot) {
			movedToBack = true;
			return true;
		}
	}

	private StandInServers servers;
	private final List<ActivityController<Host>> launched = new ArrayList<ActivityController<Host>>();

	/** A new process: what only the process held (not the stored settings) starts anew. */
	@Before
	public void restart() {
		UserInfo info = AppConfig.getInstance().getSettings();
		info.setLoggedIn(false);
		info.setToken("");
		info.setUser("");
		AppConfig.loginState = 0;
		AppConfig.isRelease = false;
		AppConfig.pageIndex = 0;
		AppConfig.refreshInterval = 5;
		AppConfig.getInstance().getCache().clear();
		MainPage.optionalPending = true;
		MainPage.mainHandler = null;
		EquipmentHome.needRefresh = false;
	}

	@After
	public void tearDown() throws Exception {
		Launched.end();
		if (servers != null) {
			servers.stop();
		}
	}

	/** Runs the main looper while the balancer and HTTP threads answer, until done holds. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Launches the app as the launcher does, hosts its service, and waits for MainPage. */
	private Host launch() throws InterruptedException {
		ActivityController<Host> controller = Launched.setup(Host.class, null);
		launched.add(controller);
		final Host home = controller.get();
		await(() -> top(home) instanceof MainPage);
		Intent service = shadowOf(home).getNextStartedService();
		assertEquals(StockService.class.getName(), service.getComponent().getClassName());
		Launched.create(StockService.class, service);
		return home;
	}

	private static Object top(Host home) {
		PageIntent top = home.getPageStack().getTopPage();
		return top == null ? null : top.getPage();
	}

	private static List<String> texts(View v, List<String> out) {
		if (v.getVisibility() == View.VISIBLE && v.isShown()) {
			if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
				out.add(((TextView) v).getText().toString().replace('\n', ' '));
			}
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					texts(((ViewGroup) v).getChildAt(i), out);
				}
			}
		}
		return out;
	}

	/** The colour drawn at the top of the view, a quarter of its width in. */
	private static int drawn(View v) {
		View root = v.getRootView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		int[] at = new int[2];
		v.getLocationInWindow(at);
		return shot.getPixel(at[0] + v.getWidth() / 4, at[1] + 2);
	}

	/** The contrast of two colours as WCAG reckons it, from 1 (alike) to 21 (black on white). */
	public static double contrast(int a, int b) {
		double la = Color.luminance(a) + 0.05, lb = Color.luminance(b) + 0.05;
		return Math.max(la, lb) / Math.min(la, lb);
	}

	/** The main page's ground, its tab bar (the selected tab's label readable on it) and the 大市 title bar show the theme's colours. */
	private static void assertThemeShown(Host home, int index) {
		Theme theme = ThemeManager.getInstance(home).getTheme(index);
		View ground = ((PageImpl) top(home)).getContentView();
		assertEquals(theme.getPageBackground(), ((ColorDrawable) ground.getBackground()).getColor());
		ToolBar tabs = (ToolBar) home.findViewById(R.id.maintabbar);
		assertEquals(theme.getBarBgColor(), drawn(tabs));
		assertTrue(contrast(((TextView) tabs.getChildAt(tabs.getCurrentItem())).getCurrentTextColor(), theme.getBarBgColor()) >= 4.5);
		assertEquals(theme.getTitleBarBackground(), drawn(home.findViewById(R.id.bar_layout)));
	}

	/** 服务器设置 as a user opens it: the left menu's 系统设置, then its 服务器设置 row. */
	private static View serverSetting(Host home) {
		home.toggleLeftMenu();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View menu = ((PageImpl) home.getSupportFragmentManager().findFragmentById(R.id.left_menu_container)).getContentView();
		((ListView) menu.findViewById(R.id.menu)).performItemClick(null, 2, 2);
		LeftHome settings = Launched.setup(LeftHome.class, shadowOf(home).getNextStartedActivity()).get();
		shadowOf(Looper.getMainLooper()).idle();
		((ViewGroup) settings.findViewById(R.id.settings_list)).getChildAt(7).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ((PageImpl) settings.getPageStack().getTopPage().getPage()).getContentView();
	}

	private static List<String> screen(Host home) {
		return texts(home.getSlidingMenu().getContent(), new ArrayList<String>());
	}

	@Test
	public void start() throws Exception {
		servers = StandInServers.start();
		final Host home = launch();
		assertEquals(1, home.loadBalanceState);
		assertEquals(servers.getUrl(), ServerUrls.prodUrl);
		assertEquals(servers.getUrl(), home.getPrefs().getString(AppConfig.lastServerKey, ""));
		await(() -> String.join("", screen(home)).contains("3380.00"));
		List<String> texts = screen(home);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("大市", "自选", "买吧", "装备")));

		View root = home.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("start screen: " + texts + "\nscreenshot: " + file.getAbsolutePath());
		int[] at = new int[2];
		home.findViewById(R.id.bar_layout).getLocationInWindow(at);
		assertEquals(0, at[1]); // 大市's title bar on top, no empty strip above it
		assertThemeShown(home, 0);
	}

	@Test
	public void withoutBalancerTheStoredServerIsUsedAndEachTabOpensItsPage() throws Exception {
		servers = StandInServers.start(-1);
		new KeyValueStore(RuntimeEnvironment.getApplication(), "acg_db_global").putString(AppConfig.lastServerKey, servers.getUrl());
		Host home = launch();
		assertEquals(-1, home.loadBalanceState);
		assertEquals(servers.getUrl(), ServerUrls.prodUrl);

		ToolBar tabs = (ToolBar) home.findViewById(R.id.maintabbar);
		PageSwitcher pages = (PageSwitcher) home.findViewById(R.id.mainswitcher_pages);
		Class[] expected = { MarketHome.class, OptionalHome.class, BuyClubHome.class, EquipmentHome.class, EventHome.class };
		for (int i = expected.length - 1; i >= 0; i--) {
			tabs.getChildAt(i).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(i, pages.getCurrentItem());
			assertTrue(pages.getCurrentPage().getClass() == expected[i] && pages.getCurrentPage().isResumed());
		}
	}

	@Test
	public void dragOrBarItemOpensTheMenuBackClosesItFirstThenTwiceLeaves() throws Exception {
		servers = StandInServers.start();
		Host home = launch();
		SlidingMenu menu = home.getSlidingMenu();
		long down = SystemClock.uptimeMillis();
		float[] xs = { 5, 60, 160, 260, 340 };
		for (int i = 0; i < xs.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(down, down + i * 100, action, xs[i], 20, 0);
			menu.dispatchTouchEvent(e);
			e.recycle();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(menu.d());
		assertTrue(AppConfig.isRelease);

		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(menu.d());

		TitleBar bar = (TitleBar) home.findViewById(R.id.bar_layout);
		((ViewGroup) bar.getChildAt(0)).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(menu.d());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(menu.d());
		assertEquals(0, ShadowToast.shownToastCount());

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.movedToBack);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.movedToBack);
		assertTrue(top(home) instanceof MainPage);
	}

	@Test
	public void storedNightThemeAndIntervalHoldAfterARestartAndTheMenuSwitchesTheThemeBack() throws Exception {
		servers = StandInServers.start();
		KeyValueStore db = new KeyValueStore(RuntimeEnvironment.getApplication(), "acg_db_global");
		db.putInt("key_theme", 1);
		db.putInt("key_refresh_interval", 30);
		Host home = launch();
		assertEquals(30, ((PageImpl) top(home)).getInterval());
		assertThemeShown(home, 1);
		View menu = ((PageImpl) home.getSupportFragmentManager().findFragmentById(R.id.left_menu_container)).getContentView();
		int nightGround = ThemeManager.getInstance(home).getTheme(1).getPageBackground();
		assertEquals(nightGround, ((ColorDrawable) menu.getBackground()).getColor());

		home.toggleLeftMenu();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		menu.findViewById(R.id.plat).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, db.getInt("key_theme", 1));
		home.toggleLeftMenu();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertThemeShown(home, 0);
	}

	@Test
	public void aServerSetInServerSettingsIsUsedAndShownAfterARestart() throws Exception {
		servers = StandInServers.start();
		StandInServers other = StandInServers.start(-1);
		try {
			View page = serverSetting(launch());
			((TextView) page.findViewById(R.id.server_host)).setText("127.0.0.1");
			((TextView) page.findViewById(R.id.server_port)).setText(other.getUrl().replaceAll("^http://127.0.0.1:(\\d+)/.*$", "$1"));
			page.findViewById(R.id.server_save).performClick();
			launched.remove(0).pause().stop().destroy();
			restart();

			Host home = launch();
			assertEquals(1, home.loadBalanceState);
			assertEquals(other.getUrl(), ServerUrls.prodUrl);
			await(() -> String.join("", screen(home)).contains("3380.00"));
			assertEquals(other.getUrl(), ((TextView) serverSetting(home).findViewById(R.id.server_current)).getText().toString());
		} finally {
			Launched.end();
			other.stop();
		}
	}

	@Test
	public void aUserSignedInBeforeARestartIsSignedInAgainAndGetsTheWatchListAndRights() throws Exception {
		servers = StandInServers.start();
		Host first = launch();
		final UserInfo info = AppConfig.getInstance().getSettings();
		JSONObject login = new JSONObject();
		login.put("c", 2);
		login.put("h", DeviceInfo.getInstance().device);
		login.put("n", "13800138000");
		login.put("p", -1);
		login.put("u", "abc123");
		login.put("v", 20160129);
		// the first sign-in, by password from this device, answered through MainPage as LoginPage does
		((PageImpl) top(first)).requestInfo(login, (short) 3100);
		await(() -> info.isLoggedIn() && !MainPage.optionalPending);
		launched.remove(0).pause().stop().destroy();
		restart();

		launch();
		await(() -> info.isLoggedIn() && !MainPage.optionalPending);
		assertEquals("13800138000", info.getUser());
		assertEquals(Arrays.asList("所有自选", "持仓"), AppConfig.getInstance().getCache().getGroupNames());
		assertEquals(5, AppConfig.getInstance().getCache().getGoodsCount("所有自选"));
		await(() -> EquipmentHome.needRefresh);
	}
}
