/*
 * Runs the login, password-reset, register and search pages inside Robolectric against a local
 * StandInServers instance, whose URL replaces ServerUrls.prodUrl. Replies arrive asynchronously
 * and reach the pages through the main looper, so waitFor keeps idling the looper until a
 * condition holds. Every test starts signed out with an empty cache, and the launched activities
 * and the servers are torn down afterwards.
 */
package cn.galvizo.acg.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.galvizo.acg.Launched;
import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.input.JPushManager;
import cn.galvizo.acg.page.leftmenu.LeftHome;
import cn.galvizo.acg.stub.StandInServers;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The sign-in and search screens against the stand-in quote server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AccountSearchTest {

	private StandInServers servers;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// The server starts first so its URL can be assigned to prodUrl before any activity or
		// page is built.
		servers = StandInServers.start(-1);
		ServerUrls.prodUrl = servers.getUrl();
		activity = Launched.setup(Activity.class, null).get();
		JPushManager.init(activity);
		// Settings and cache are shared through the AppConfig singleton, so they are reset here
		// instead of depending on what the previous test left behind.
		AppConfig.getInstance().getSettings().setLoggedIn(false);
		AppConfig.getInstance().getCache().clear();
	}

	@After
	public void tearDown() throws Exception {
		Launched.end();
		servers.stop();
	}

	/**
	 * Polls for up to ten seconds, idling the main looper each round so posted callbacks run. It
	 * then asserts the condition, so a timeout fails the test instead of passing silently.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Builds a LoginPage outside any page stack, fills both fields and clicks submit, so the
	 * page's own input checks and its request all follow from the click.
	 */
	private LoginPage login(String user, String password) {
		LoginPage page = new LoginPage();
		page.convertToView(null, LayoutInflater.from(activity), null, null);
		page.accountInput.setText(user);
		page.passwordInput.setText(password);
		page.findViewById(R.id.login_submit).performClick();
		return page;
	}

	@Test
	public void signingInStoresTheUserAndBroadcastsTheLoginState() throws Exception {
		final List<String> seen = new ArrayList<String>();
		// The receiver only records the action, so the list shows how many broadcasts of that
		// action arrived.
		activity.getApplicationContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				seen.add(intent.getAction());
			}
		}, new IntentFilter("cn.galvizo.acg.BCDC_CHANGE_LOGIN_STATE"), Context.RECEIVER_NOT_EXPORTED);
		login("13800138000", "abc123");
		final UserInfo info = AppConfig.getInstance().getSettings();
		waitFor(() -> info.isLoggedIn());
		assertEquals("13800138000", info.getUser());
		assertNotEquals("", info.getToken());
		assertEquals(1, AppConfig.loginState);
		// Broadcasts are delivered through the main looper, so it is idled once more before the
		// list is read, and a single entry means the change was announced once.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[cn.galvizo.acg.BCDC_CHANGE_LOGIN_STATE]", seen.toString());
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndEmptyAccountSendsNothing() throws Exception {
		login("13800138000", "wrong1");
		// The toast shows the server's reply message, so waiting for it also waits for the round
		// trip.
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(AppConfig.getInstance().getSettings().isLoggedIn());

		// An empty user name and a two-character password are both rejected by the page with its
		// own toast.
		login("", "abc123");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		login("13800138000", "ab");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("密码格式错误(3-12位)", ShadowToast.getTextOfLatestToast());
		// The pause and idle give any stray reply time to land before the last check that no login
		// happened.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AppConfig.getInstance().getSettings().isLoggedIn());
	}

	@Test
	public void findPasswordAndRegisterFormsShowTheLoadingOverlayUntilTheirPageHasLoaded() throws Exception {
		// The from_item extra opens LeftHome on its sign-in page, where the reset and register
		// links are.
		Intent intent = new Intent(activity, LeftHome.class).putExtra("from_item", "登录");
		LeftHome home = Launched.setup(LeftHome.class, intent).get();
		for (int link : new int[] { R.id.login_findpwd, R.id.login_register }) {
			home.findViewById(link).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Each link pushes a form page, and its content view is taken from the top of the page
			// stack.
			View form = home.getPageStack().getTopPage().getPage().getContentView();
			View busy = form.findViewById(R.id.llBusyContent);
			// The loading overlay shows while the form loads, and the shadow's WebViewClient is
			// called by hand with onPageFinished to hide it.
			assertEquals(View.VISIBLE, busy.getVisibility());
			WebView web = (WebView) form.findViewById(R.id.wvContent);
			shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
			assertEquals(View.INVISIBLE, busy.getVisibility());
			// SubmitBegin shows the overlay again, and for the reset form SubmitEnd with a message
			// hides it and shows that message as a toast.
			callBridge(web, "SubmitBegin");
			assertEquals(View.VISIBLE, busy.getVisibility());
			if (link == R.id.login_findpwd) {
				callBridge(web, "SubmitEnd", "重置密码短信已发送");
				assertEquals(View.INVISIBLE, busy.getVisibility());
				assertEquals("重置密码短信已发送", ShadowToast.getTextOfLatestToast());
			}
		}
	}

	/** The served form's script, which the host's WebView does not run: it calls the page's "external" bridge. */
	private static void callBridge(WebView web, String method, Object... args) throws Exception {
		// The object registered under the name external is fetched from the shadow. Every public
		// method with the requested name is invoked with the given arguments, so an overload whose
		// parameters don't match would throw.
		Object bridge = shadowOf(web).getJavascriptInterface("external");
		for (Method m : bridge.getClass().getMethods()) {
			if (m.getName().equals(method)) {
				m.setAccessible(true);
				m.invoke(bridge, args);
			}
		}
		// Bridge calls may post their UI work to the main thread, so the looper is idled before
		// the caller checks the views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aNewAccountFromTheRegisterFormComesBackToTheLoginPageAndSignsIn() throws Exception {
		Intent intent = new Intent(activity, LeftHome.class).putExtra("from_item", "登录");
		LeftHome home = Launched.setup(LeftHome.class, intent).get();
		home.findViewById(R.id.login_register).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WebView web = (WebView) home.getPageStack().getTopPage().getPage().getContentView().findViewById(R.id.wvContent);
		callBridge(web, "SubmitBegin");
		// the form's post, as the page's script sends it
		HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write("n=13700137000&p=abc123".getBytes("UTF-8"));
		// Reading the response completes the post, and the server's reply must report success.
		assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("注册成功"));
		// SubmitEnd with code 0, a message and the account returns to the login page, which is
		// then on top with the account field already filled in.
		callBridge(web, "SubmitEnd", 0, "注册成功", "13700137000");
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		LoginPage login = (LoginPage) home.getPageStack().getTopPage().getPage();
		assertEquals("13700137000", login.accountInput.getText().toString());
		login.passwordInput.setText("abc123");
		login.findViewById(R.id.login_submit).performClick();
		waitFor(() -> AppConfig.getInstance().getSettings().isLoggedIn());
	}

	@Test
	public void searchByCodePrefixListsGoodsAndTheToggleAddsToTheWatchList() {
		SearchPage page = new SearchPage();
		page.convertToView(null, LayoutInflater.from(activity), null, null);
		// The search runs as the text changes and rows is filled before setText returns, so no
		// waiting is needed.
		page.searchInput.setText("60051");
		assertTrue(page.rows.size() > 0);
		// Each row is a map whose item_goods holds the Goods and whose item_addordel holds the
		// toggle's drawable id.
		Goods first = (Goods) page.rows.get(0).get("item_goods");
		assertEquals(600519, first.getGoodsId());
		assertEquals(View.VISIBLE, page.clearButton.getVisibility());

		// getView binds the row so its toggle gets a click listener.
		View row = page.listView.getAdapter().getView(0, null, page.listView);
		ImageView toggle = (ImageView) row.findViewById(R.id.search_item_addordel);
		toggle.performClick();
		// In the empty cache the added goods becomes the first entry of 所有自选.
		assertEquals(0, AppConfig.getInstance().getCache().indexOfGoods("所有自选", 600519));
		assertEquals(R.drawable.img_delzxg_selected, page.rows.get(0).get("item_addordel"));
		// Rebinding the same row view refreshes the toggle for its new state, so the second click
		// removes the goods again.
		page.listView.getAdapter().getView(0, row, page.listView);
		toggle.performClick();
		assertEquals(-1, AppConfig.getInstance().getCache().indexOfGoods("所有自选", 600519));
		page.closeSQLDBHelper();
	}
}
