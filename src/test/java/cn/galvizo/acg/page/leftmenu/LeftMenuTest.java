/*
 * Robolectric tests of the left menu. A bare Module host puts LeftMenuHome into a FrameLayout; a
 * test clicks a row or a login entry, and open launches LeftHome from the intent the host last
 * started and checks which page it shows, so each click is followed by exactly one open. Other
 * tests sign users in and out against the server StandInServers starts, and switch the theme and
 * read the colours of the open pages. tearDown ends every launched activity; the one test that
 * starts a server stops it itself.
 */
package cn.galvizo.acg.page.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.acg.Launched;
import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.input.JPushManager;
import cn.galvizo.acg.page.FeedbackPage;
import cn.galvizo.acg.page.LoginPage;
import cn.galvizo.acg.page.authentification.UserRegisterPage;
import cn.galvizo.acg.page.settings.AboutSetting;
import cn.galvizo.acg.page.settings.SettingsHome;
import cn.galvizo.acg.service.push.PushMessagePage;
import cn.galvizo.acg.stub.StandInServers;
import cn.galvizo.acg.theme.ThemeManager;
import cn.galvizo.sky.libs.module.Module;
import cn.galvizo.sky.libs.page.PageIntent;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The left menu: its rows and login entries open their pages in LeftHome; the theme row re-colours the open pages. */
@RunWith(RobolectricTestRunner.class)
public class LeftMenuTest {
	/**
	 * The id the host gives its container; startPage puts the menu page into that view.
	 */
	static final int CONTAINER = 0x0f000002;

	/**
	 * A Module whose only view is the empty container, so the menu runs without the app's main
	 * screen.
	 */
	public static class Host extends Module {
		@Override
		public void initViews() {
			FrameLayout container = new FrameLayout(this);
			container.setId(CONTAINER);
			setContentView(container);
		}
	}

	@After
	public void tearDown() throws Exception {
		Launched.end();
	}

	private LeftMenuHome openMenu(Host host) {
		// Themes and JPushManager are set up before the page starts; the day/night test reads its
		// expected colours from this ThemeManager.
		ThemeManager.getInstance(host).loadThemes();
		JPushManager.init(host);
		PageIntent intent = new PageIntent(null, LeftMenuHome.class);
		host.startPage(CONTAINER, intent);
		// Runs the queued main-thread work, so the page has built its views before it is taken
		// from the intent.
		shadowOf(Looper.getMainLooper()).idle();
		return (LeftMenuHome) intent.getPage();
	}

	/** LeftHome as the menu's request opens it: the page's own title bar is the only one. */
	private LeftHome open(Host host) {
		// Robolectric's getNextStartedActivity removes the intent it returns, so every click that
		// starts LeftHome needs its own open call.
		Intent sent = shadowOf(host).getNextStartedActivity();
		LeftHome home = Launched.setup(LeftHome.class, sent).get();
		shadowOf(Looper.getMainLooper()).idle();
		// No action bar and a hidden R.id.title view leave the page's own title bar as the only
		// one.
		assertNull(home.getActionBar());
		assertFalse(home.findViewById(R.id.title).isShown());
		return home;
	}

	private Class openedBy(Host host) {
		// The class of the page on top of the opened LeftHome's stack.
		return open(host).getPageStack().getTopPage().getPage().getClass();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of looper idle plus a 10 ms sleep, at least about 5 seconds, before the
		// final assert.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Signs in through the menu's login entry, then opens the menu again. */
	private void signIn(Host host, LeftMenuHome menu, String user, String password) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		menu.findViewById(R.id.login_text).performClick();
		LeftHome login = open(host);
		((TextView) login.findViewById(R.id.login_account)).setText(user);
		((TextView) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_submit).performClick();
		// Sign-in is complete once the settings hold the typed user name; the reply comes from the
		// server on another thread.
		waitFor(() -> user.equals(AppConfig.getInstance().getSettings().getUser()));
		// This broadcast is what opens the menu again; the callers' waits on the nickname view
		// rely on it.
		host.sendBroadcast(new Intent("cn.galvizo.acg.BCDC_OPEN_LEFT_MENU"));
	}

	@Test
	public void eachMenuRowAndTheLoginEntriesOpenTheirPage() {
		Host host = Launched.setup(Host.class, null).get();
		LeftMenuHome menu = openMenu(host);
		ListView list = (ListView) menu.findViewById(R.id.menu);
		// The expected pages for menu rows 0 to 3 in order, each checked through its own LeftHome.
		Class[] expected = {PushMessagePage.class, FeedbackPage.class, SettingsHome.class, AboutSetting.class};
		for (int i = 0; i < expected.length; i++) {
			list.performItemClick(null, i, i);
			assertEquals(expected[i], openedBy(host));
		}
		menu.findViewById(R.id.login_text).performClick();
		assertEquals(LoginPage.class, openedBy(host));
	}

	@Test
	public void backFromTheRegisterEntrysPageShowsTheLoginPageThenLeaves() {
		Host host = Launched.setup(Host.class, null).get();
		openMenu(host).findViewById(R.id.register_text).performClick();
		LeftHome home = open(host);
		assertEquals(UserRegisterPage.class, home.getPageStack().getTopPage().getPage().getClass());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back leaves the register page and shows LoginPage beneath it; the second, with
		// LoginPage on top, finishes LeftHome.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		shadowOf(Looper.getMainLooper()).idle();
		LoginPage login = (LoginPage) home.getPageStack().getTopPage().getPage();
		assertTrue(login.getContentView().isShown());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
	}

	@Test
	public void afterALogoutTheNextUserSeesTheirOwnNickname() throws Exception {
		StandInServers servers = StandInServers.start(-1);
		ServerUrls.prodUrl = servers.getUrl();
		AppConfig.getInstance().getSettings().setUser("");
		// the rest of a signed-out user, whatever an earlier test left: no token, no nickname
		AppConfig.getInstance().getSettings().setToken("");
		AppConfig.getInstance().getSettings().setNickName("");
		AppConfig.getInstance().getSettings().setHeadId(-1);
		// The finally block ends the activities and stops this server even when an assertion
		// fails, since tearDown does not know the server.
		try {
			Host host = Launched.setup(Host.class, null).get();
			LeftMenuHome menu = openMenu(host);
			TextView nickname = (TextView) menu.findViewById(R.id.nickname);
			// The nickname shown is the one the server holds for the signed-in user.
			signIn(host, menu, "13800138000", "abc123");
			waitFor(() -> nickname.getText().toString().equals("稳健的老陈"));

			((ListView) menu.findViewById(R.id.menu)).performItemClick(null, 2, 2);
			LeftHome settings = open(host);
			((ViewGroup) settings.findViewById(R.id.settings_list)).getChildAt(8).performClick();
			ViewGroup buttons = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
			((ViewGroup) buttons.getChildAt(2)).getChildAt(1).performClick();
			// Confirming through the dialog must have signed the first user out before the second
			// sign-in starts.
			assertFalse(AppConfig.getInstance().getSettings().isLoggedIn());

			signIn(host, menu, "13900139000", "qwe789");
			// The same nickname view must now show the second user's nickname and not the first
			// user's.
			waitFor(() -> nickname.getText().toString().equals("短线小王"));
		} finally {
			Launched.end();
			servers.stop();
		}
	}

	@Test
	public void dayNightSwitchRecoloursTheOpenPages() {
		// pageIndex selects the theme; it is static, so the test sets it to 0 first and back to 0
		// at the end to keep it from carrying into other tests.
		AppConfig.pageIndex = 0;
		Host host = Launched.setup(Host.class, null).get();
		LeftMenuHome menu = openMenu(host);
		// Clicking the plat view must move pageIndex from 0 to 1.
		menu.findViewById(R.id.plat).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, AppConfig.pageIndex);
		int panel = ThemeManager.getInstance(host).getTheme(1).getPanelColor();
		// The menu's background must be theme 1's panel colour, so the page that was already open
		// has been recoloured.
		assertEquals(panel, ((android.graphics.drawable.ColorDrawable) menu.findViewById(R.id.menu).getBackground()).getColor());
		// 系统设置, its 自动刷新 and 关于我们 write their text in the night theme's text colour
		int text = ThemeManager.getInstance(host).getTheme(1).getTextColor();
		((ListView) menu.findViewById(R.id.menu)).performItemClick(null, 2, 2);
		LeftHome settings = open(host);
		// A page opened after the switch must use theme 1's text colour too.
		assertEquals(text, ((TextView) settings.findViewById(R.id.setting_title)).getCurrentTextColor());
		((ViewGroup) settings.findViewById(R.id.settings_list)).getChildAt(1).performClick();
		// Settings row 1 pushes a page onto the same LeftHome; idling lets it build before its
		// auto-refresh value is read from the top of the stack.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(text, ((TextView) settings.getPageStack().getTopPage().getPage().findViewById(R.id.autorefresh_value)).getCurrentTextColor());
		((ListView) menu.findViewById(R.id.menu)).performItemClick(null, 3, 3);
		// Menu row 3 starts another LeftHome, whose about text must use theme 1's text colour.
		assertEquals(text, ((TextView) open(host).findViewById(R.id.about_text)).getCurrentTextColor());
		AppConfig.pageIndex = 0;
	}
}
