package cn.galvizo.acg.page.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.acg.Launched;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.data.StockWarnManager;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.input.JPushManager;
import cn.galvizo.acg.page.leftmenu.LeftHome;
import cn.galvizo.acg.data.WarnItem;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.stub.StandInServers;
import cn.galvizo.acg.widget.ConfirmDialog;
import cn.galvizo.acg.widget.ConfirmDialogListener;
import cn.galvizo.sky.libs.module.Module;
import cn.galvizo.sky.libs.storage.KeyValueStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings screens against the stand-in quote server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	private StandInServers servers;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// Every request in these tests, including signIn, is sent to this server's URL.
		servers = StandInServers.start(-1);
		// Pages read ServerUrls.prodUrl, so this must be set before any page is built.
		ServerUrls.prodUrl = servers.getUrl();
		activity = Launched.setup(Activity.class, null).get();
		JPushManager.init(activity);
	}

	@After
	public void tearDown() throws Exception {
		// The launched app is ended before the server stops, so late requests still find it
		// running.
		Launched.end();
		servers.stop();
	}

	/**
	 * Polls for up to 10 seconds, idling the main looper every 10 ms so posted results are
	 * delivered. The final assert fails the test if the condition is still false when time runs
	 * out.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	private <T extends cn.galvizo.acg.page.PageImpl> T open(T page) {
		// Builds the page's view with the activity's inflater and nulls for the other arguments,
		// so findViewById and the view fields work before any click.
		page.convertToView(null, LayoutInflater.from(activity), null, null);
		return page;
	}

	/** Signs in through the server's 3100, as LoginPage does, and keeps the token. */
	private void signIn() throws Exception {
		JSONObject q = new JSONObject();
		q.put("n", "13800138000");
		q.put("u", "abc123");
		// The base URL ends in "?PROTOID=", so appending 3100 picks the login message.
		HttpURLConnection c = (HttpURLConnection) new URL(servers.getUrl() + 3100).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(MsgData.newBuilder().setData(q.toJSONString()).build().N());
		// The reply's data is JSON, and only its token field is kept.
		String reply = MsgData.parseFrom(c.getInputStream().readAllBytes()).getData();
		UserInfo info = AppConfig.getInstance().getSettings();
		info.setToken(JSON.parseObject(reply).getString("token"));
		info.setUser("13800138000");
		info.setLoggedIn(true);
	}

	@Test
	public void updateRowChecksTheServerDownloadsTheNewerPackageAndHandsItToTheInstaller() throws Exception {
		SettingsHome page = open(new SettingsHome());
		View row = new View(activity);
		// The tag 5 selects the update row for onClickItem.
		row.setTag(Integer.valueOf(5));
		// lastCheckTime is static, so it is zeroed here so that an earlier test's check does not
		// carry over.
		SettingsHome.lastCheckTime = 0L;
		page.onClickItem(row);
		String uri = servers.getUrl().replace("/?PROTOID=", "") + "/app/acg-1.7.0.apk";
		waitFor(() -> !cn.galvizo.acg.input.AppUpdater.getDownloadedPath(uri).isEmpty());
		// the installer is handed the package as content it may read, not as a private file
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("content", install.getScheme());
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// Reading through the content resolver must yield the same bytes as the downloaded file.
		try (InputStream in = activity.getContentResolver().openInputStream(install.getData())) {
			assertArrayEquals(Files.readAllBytes(Paths.get(cn.galvizo.acg.input.AppUpdater.getDownloadedPath(uri))), in.readAllBytes());
		}
	}

	@Test
	public void logoutClearsTheUserSoTheNextStartStaysSignedOut() throws Exception {
		signIn();
		SettingsHome page = open(new SettingsHome());
		// The dialog passed in is only the argument onConfirm takes, and it has no listener.
		new SettingsHomeLogoutCallback(page).onConfirm(new ConfirmDialog(activity, (ConfirmDialogListener) null));
		assertFalse(AppConfig.getInstance().getSettings().isLoggedIn());
		KeyValueStore db = new KeyValueStore(activity, "acg_db_global");
		// A fresh UserInfo loaded from the store stands for the next app start.
		UserInfo restarted = new UserInfo();
		restarted.loadFromDb(db);
		assertEquals("", restarted.getUser());
		// The default of 1 means a 0 can only come from a value the logout wrote.
		assertEquals(0, db.getInt("key_user_last_login_state", 1));
	}

	@Test
	public void savedServerIsWhereTheNextRequestGoes() throws Exception {
		ServerChangeSettingPage page = open(new ServerChangeSettingPage());
		String port = servers.getUrl().replaceAll("^http://127.0.0.1:(\\d+)/.*$", "$1");
		// Port 1 has no server, so the warn request below can only succeed if saving replaced this
		// URL.
		ServerUrls.prodUrl = "http://127.0.0.1:1/?PROTOID=";
		page.hostView.setText("127.0.0.1");
		page.portView.setText(port);
		page.findViewById(cn.galvizo.acg.R.id.server_save).performClick();
		assertEquals(servers.getUrl(), ServerUrls.prodUrl);
		assertEquals(servers.getUrl(), new KeyValueStore(activity, "acg_db_global").getString(AppConfig.lastDebugServerKey, ""));
		// signIn posts to servers.getUrl() directly, so only the warn request tests the saved URL.
		signIn();
		StockWarnSettingPage warn = open(new StockWarnSettingPage());
		StockWarnManager.getInstance().requestWarnList(warn);
		waitFor(() -> StockWarnManager.getInstance().isLoaded());
	}

	@Test
	public void passwordChangeNeedsTheOldPasswordAndShowsTheServersAnswer() throws Exception {
		signIn();
		PwdChangePage page = open(new PwdChangePage());
		View content = page.getContentView();
		// A 360×640 layout gives every field a real width and height.
		content.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
		content.layout(0, 0, 360, 640);
		for (View field : new View[] { page.oldPasswordView, page.newPasswordView }) {
			int height = field.getHeight();
			// Measuring again at the laid-out width with no height limit gives the height the
			// field wants, and equal heights mean the field is not clipped.
			field.measure(View.MeasureSpec.makeMeasureSpec(field.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			assertEquals(field.getMeasuredHeight(), height);
		}
		page.oldPasswordView.setText("abc123");
		// A two-character new password is below the page's 3–12 range. It is rejected without a
		// request, so a single idle is enough to show the toast.
		page.newPasswordView.setText("ab");
		page.findViewById(cn.galvizo.acg.R.id.pwd_submit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请输入正确的新密码(3-12位)", ShadowToast.getTextOfLatestToast());
		page.oldPasswordView.setText("abc999");
		page.newPasswordView.setText("xyz789");
		page.findViewById(cn.galvizo.acg.R.id.pwd_submit).performClick();
		waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The new password still holds "xyz789", so only the old one changes.
		page.oldPasswordView.setText("abc123");
		page.findViewById(cn.galvizo.acg.R.id.pwd_submit).performClick();
		waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void autoRefreshRowSetsTheInterval() {
		AutoRefreshSettingPage page = open(new AutoRefreshSettingPage());
		// The third row of the list is the one that sets a 30 interval.
		View row = ((android.view.ViewGroup) page.findViewById(cn.galvizo.acg.R.id.settings_list)).getChildAt(2);
		row.performClick();
		assertEquals(30, AppConfig.refreshInterval);
		assertEquals(30, new KeyValueStore(activity, "acg_db_global").getInt("key_refresh_interval", 0));
		// refreshInterval is static, so it is set back to 5 to keep later tests from seeing 30.
		AppConfig.refreshInterval = 5;
	}

	@Test
	public void warningListShowsTheServersWarningsOpensOneWithItsValuesAndASwipeDeleteRemovesOne() throws Exception {
		signIn();
		// The manager is a singleton, and clearing it makes the list load from the server.
		StockWarnManager.getInstance().clear();
		// The extra opens LeftHome on its settings entry, so the top page is SettingsHome.
		Module module = Launched.setup(LeftHome.class, new Intent().putExtra("from_item", "系统设置")).get();
		shadowOf(Looper.getMainLooper()).idle();
		SettingsHome settings = (SettingsHome) module.getPageStack().getTopPage().getPage();
		((android.view.ViewGroup) settings.findViewById(cn.galvizo.acg.R.id.settings_list)).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final StockWarnSettingPage page = (StockWarnSettingPage) module.getPageStack().getTopPage().getPage();
		waitFor(() -> page.warnItems.size() == 1);
		assertEquals(600519, ((WarnItem) page.warnItems.get(0)).goods.getGoodsId());
		assertEquals("1600.00", ((WarnItem) page.warnItems.get(0)).price);
		page.onItemClick(null, null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		final cn.galvizo.acg.page.PageImpl editor = (cn.galvizo.acg.page.PageImpl) module.getPageStack().getTopPage().getPage();
		assertEquals("1600.00", ((TextView) editor.findViewById(cn.galvizo.acg.R.id.warn_price)).getText().toString());
		// Waits for a live quote such as "1650.00 +3.12%": a price, a space, then a signed change
		// with two decimals.
		waitFor(() -> ((TextView) editor.findViewById(cn.galvizo.acg.R.id.warn_stock_price)).getText().toString().matches("\\d+\\.\\d\\d [+-]?\\d+\\.\\d\\d%"));
		// Menu item 0 on list position 0 is the swipe delete. The row leaves the page's list and
		// the manager's map.
		new StockWarnMenuItemClickListener(page).onMenuItemClick(0, null, 0);
		waitFor(() -> page.warnItems.isEmpty());
		assertTrue(StockWarnManager.getInstance().getWarnMap().isEmpty());
	}
}
