/*
 * Runs the watch list, quote pager, minute and K-line charts, landscape charts, favourites,
 * warnings, news, diagnosis, sorting, list management and groups under Robolectric, against
 * servers that StandInServers starts for each test. setUp points ServerUrls.prodUrl at those
 * servers, empties the cache down to two groups and signs the user out, so each test starts signed
 * out with empty groups. Tests that need a user call signIn first. call then reads or changes the
 * server's state directly, so it can be compared with what the screens show. waitFor drives the
 * main looper until a condition holds, and open launches a page the way IndependentModuleHome does
 * and returns it.
 */
package cn.galvizo.acg.page.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import cn.galvizo.acg.IndependentModuleHome;
import cn.galvizo.acg.Launched;
import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.CacheStore;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.data.StockWarnManager;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.page.landscapequote.KLineLandscapePage;
import cn.galvizo.acg.page.landscapequote.MinuteLandscapePage;
import cn.galvizo.acg.page.landscapequote.QuoteLandscapeHome;
import cn.galvizo.acg.page.market.MarketScreensTest;
import cn.galvizo.acg.page.landscapequote.QuoteLandscapePage;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.stub.StandInServers;
import cn.galvizo.acg.widget.ConfirmDialog;
import cn.galvizo.sky.libs.chart.element.ChartCandleItem;
import cn.galvizo.sky.libs.chart.element.LineSeriesLayer;
import cn.galvizo.sky.libs.chart.element.OhlcSeries;
import cn.galvizo.sky.libs.module.Module;
import cn.galvizo.sky.libs.page.Page;
import cn.galvizo.sky.libs.widget.LoopPageSwitcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The watch list and quote screens against the stand-in quote server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class OptionalQuoteTest {

	private StandInServers servers;
	private CacheStore cache;

	@Before
	public void setUp() throws Exception {
		servers = StandInServers.start(-1);
		// Every request the app makes from here on goes to the servers just started, because
		// prodUrl is the base the app's requests use.
		ServerUrls.prodUrl = servers.getUrl();
		cache = AppConfig.getInstance().getCache();
		// Clearing and then adding back the two groups gives each test the same empty groups;
		// tests seed "所有自选" themselves.
		cache.clear();
		cache.addGroup("所有自选");
		cache.addGroup("持仓");
		UserInfo user = AppConfig.getInstance().getSettings();
		// Signed out with no token: the warning test depends on this to get the sign-in
		// ConfirmDialog, and tests that need a user call signIn.
		user.setLoggedIn(false);
		user.setToken("");
	}

	@After
	public void tearDown() throws Exception {
		Launched.end();
		servers.stop();
	}

	/** Signs in 13800138000 on the server and in the app. */
	private void signIn() throws Exception {
		JSONObject q = new JSONObject();
		q.put("n", "13800138000");
		q.put("u", "abc123");
		UserInfo user = AppConfig.getInstance().getSettings();
		// The token comes from service 3100's reply, and the user counts as logged in only once it
		// is stored.
		user.setToken(call(3100, q).getString("token"));
		user.setLoggedIn(true);
	}

	/** A JSON service call as the app makes it (MsgData over POST). */
	private JSONObject call(int id, JSONObject q) throws Exception {
		// The server URL ends in its "?PROTOID=" query, so appending the service id gives, for
		// example, "…/?PROTOID=3100".
		HttpURLConnection c = (HttpURLConnection) new URL(servers.getUrl() + id).openConnection();
		c.setDoOutput(true);
		// The try block closes the request body before getInputStream, so the whole MsgData is
		// written before the reply is read.
		try (OutputStream out = c.getOutputStream()) {
			out.write(MsgData.newBuilder().setData(q.toJSONString()).build().N());
		}
		try (InputStream in = c.getInputStream()) {
			// The reply body is a MsgData as well; its data field carries the JSON text.
			return JSON.parseObject(MsgData.parseFrom(in.readAllBytes()).getData());
		}
	}

	/**
	 * Asks service 4600 for the signed-in user's lists and returns the value under the given key.
	 * Callers pass "." and split it on ";", so it reads as ids in order, such as "600036;601318".
	 */
	private String serverList(String group) throws Exception {
		JSONObject q = new JSONObject();
		q.put("token", AppConfig.getInstance().getSettings().getToken());
		return call(4600, q).getString(group);
	}

	/**
	 * Polls for up to 10 s of wall time. Each round advances the Robolectric main looper by 10 ms,
	 * so delayed posts run, and then sleeps 10 ms so network threads can deliver. The final assert
	 * fails the test if the condition never held.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Opens a page as the only page of a module, as IndependentModuleHome does. */
	private Page open(Class pageClass, Bundle args) {
		// TARGET_CLASS tells the module which page to show, and args are merged in as the page's
		// extras.
		Intent intent = new Intent().putExtra("TARGET_CLASS", pageClass.getName()).putExtras(args);
		Module module = Launched.setup(IndependentModuleHome.class, intent).get();
		// Idling lets the module create and push the page before the top of its stack is read.
		shadowOf(Looper.getMainLooper()).idle();
		return module.getPageStack().getTopPage().getPage();
	}

	private QuoteHome openQuote(Goods... goods) {
		ArrayList<Goods> list = new ArrayList<Goods>();
		for (Goods g : goods) list.add(g);
		Bundle args = new Bundle();
		args.putParcelableArrayList(PageImpl.KEY_GOODS_LIST, list);
		// Index 0 makes the first goods passed the current one in the pager.
		args.putInt(PageImpl.KEY_GOODS_INDEX, 0);
		return (QuoteHome) open(QuoteHome.class, args);
	}

	/** The view as the screen draws it. */
	private static Bitmap draw(View v) {
		// The view must already be laid out: createBitmap throws on a zero width or height.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	/**
	 * The day's minutes span the chart, the points lie between its edges (the margin in), the
	 * farthest from the centre of the scale on one of them, and the line is drawn.
	 */
	private static void assertMinuteLine(View chart, int margin, LineSeriesLayer... lines) {
		Bitmap shot = draw(chart);
		// top starts at the chart height and bottom at 0, so the first point replaces both.
		float top = chart.getHeight(), bottom = 0;
		for (LineSeriesLayer line : lines) {
			// Every line has exactly MINUTES points, and the last one sits on the layer's right
			// edge to within half a pixel.
			assertEquals(MinutePage.MINUTES, line.getCount());
			assertEquals(line.getRight(), line.getPoint(MinutePage.MINUTES - 1).x, 0.5f);
			for (int i = 0; i < line.getCount(); i++) {
				top = Math.min(top, line.getPoint(i).y);
				bottom = Math.max(bottom, line.getPoint(i).y);
			}
		}
		// Each point lies inside [margin, height − margin], with half a pixel of slack at both
		// ends.
		assertTrue(top > margin - 0.5f && bottom < chart.getHeight() - margin + 0.5f);
		// The nearer extreme must touch its edge. For example, with height 200, margin 8, top 8.2
		// and bottom 150, min(0.2, 42) is 0.2, which is within 0.5.
		assertEquals(0, Math.min(top - margin, chart.getHeight() - margin - bottom), 0.5f);
		// The pixel under the first line's middle point must not be fully transparent, which shows
		// the line was painted there.
		PointF p = lines[0].getPoint(MinutePage.MINUTES / 2);
		assertNotEquals(0, Color.alpha(shot.getPixel((int) p.x, (int) p.y)));
	}

	/** The last count of the served bars, scaled from their lowest low to their highest high; the last one drawn. */
	private static void assertCandles(View chart, OhlcSeries bars, int count) {
		Bitmap shot = draw(chart);
		// The series starts at the last count bars. With 120 bars and count 60 the start is 60;
		// with 40 bars it clamps to 0.
		assertEquals(Math.max(0, bars.getCount() - count), bars.getStartIndex());
		float high = -Float.MAX_VALUE, low = Float.MAX_VALUE;
		for (int i = bars.getStartIndex(); i < bars.getCount(); i++) {
			high = Math.max(high, bars.getItem(i).high);
			low = Math.min(low, bars.getItem(i).low);
		}
		// The scale's max and min must equal exactly the highest high and lowest low of the
		// visible bars only.
		assertEquals(high, bars.getMaxValue(), 0f);
		assertEquals(low, bars.getMinValue(), 0f);
		ChartCandleItem last = bars.getLast();
		// Maps the last bar's mid-price onto the chart. With bottom 300, height 200, low 10, high
		// 20 and mid 15: 300 − 200·5/10 = 200.
		float y = bars.getBottom() - bars.getHeight() * ((last.high + last.low) / 2 - low) / (high - low);
		assertNotEquals(0, Color.alpha(shot.getPixel((int) bars.getPositionOf(bars.getCount() - 1).x, (int) y)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void quoteShowsPriceMinuteAndKLinesAndSwipesToTheNextStock() throws Exception {
		// Two goods are passed so the pager has a next stock to move to at the end.
		final QuoteHome home = openQuote(new Goods(600036, "招商银行"), new Goods(600519, "贵州茅台"));
		final QuotePage page = (QuotePage) home.switcher.getCurrentPage();
		// Waits for both the price text and the minute line, because the chart checks below need
		// data in both.
		waitFor(() -> !page.currentPrice.equals("") && page.minutePage.priceLine.getCount() > 0);
		waitFor(() -> "招商银行".equals(home.nameView.getText().toString()));
		MinutePage minute = page.minutePage;
		assertMinuteLine(minute.chartView, 8, minute.priceLine, minute.averageLine);
		int[] tabs = { 1, 2, 4 };
		// tabTypes is static. The entry at index 4 is changed for the tab loop and set back to 5
		// afterwards, so later tests see the usual table.
		QuoteHome.tabTypes[4] = 15;
		for (int tab : tabs) {
			// Emptying the series first means waitFor sees the new tab's bars and not the previous
			// tab's.
			page.kLinePage.chartData.clearItems();
			page.selectTab(tab);
			waitFor(() -> page.kLinePage.chartData.getCount() > 0);
			assertCandles(page.kLinePage.chartView, page.kLinePage.chartData, KLinePage.VISIBLE_COUNT);
			assertCandles(page.kLinePage.volumeView, page.kLinePage.volumeData, KLinePage.VISIBLE_COUNT);
			// The last candle's close must match the quote's current price to within 0.001.
			assertEquals(Float.parseFloat(page.currentPrice), page.kLinePage.chartData.getLast().close, 0.001f);
		}
		QuoteHome.tabTypes[4] = 5;
		page.selectTab(0);
		// Jumps to item 1 without animation, then waits for the current goods and the title to
		// follow.
		home.switcher.setCurrentItem(1, false);
		waitFor(() -> home.currentGoods.getGoodsId() == 600519);
		waitFor(() -> "贵州茅台".equals(home.nameView.getText().toString()));
		// the pages kept beside it are not on the screen with it
		int shown = 0;
		for (int i = 0; i < home.switcher.getChildCount(); i++) {
			shown += home.switcher.getChildAt(i).isShown() ? 1 : 0;
		}
		assertEquals(1, shown);
	}

	/** A finger across the quote pager: dx < 0 to the next stock, dx > 0 to the one before; 1.5 s to the next. */
	private static void swipe(LoopPageSwitcher pager, int dx) {
		// Sends 12 events: DOWN at i = 0, MOVEs at i = 1..10 stepping dx each time, and UP at i =
		// 11 at the i = 10 position (Math.min caps it). dx = −20 therefore drags 200 px to the
		// left.
		long down = android.os.SystemClock.uptimeMillis();
		for (int i = 0; i <= 11; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			pager.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action,
					pager.getWidth() / 2 + dx * Math.min(i, 10), pager.getHeight() / 2, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		// 85 frames of 16 ms (about 1.36 s), each followed by computeScroll, let the settle scroll
		// finish before the caller reads the page.
		for (int i = 0; i < 85; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			pager.computeScroll();
		}
	}

	@Test
	public void swipingBackAndForthFromTheWatchListWrapsAndShowsEachStock() throws Exception {
		String[] names = { "平安银行", "中国平安", "隆基绿能", "美的集团" };
		int[] ids = { 1000001, 601318, 601012, 1000333 };
		for (int i = 0; i < 4; i++) cache.addGoods("所有自选", new Goods(ids[i], names[i]));
		OptionalHome list = (OptionalHome) open(OptionalHome.class, new Bundle());
		android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.optional_list);
		// Tapping the first row opens QuoteHome over the watch list, with the listed goods in the
		// pager.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		final QuoteHome home = (QuoteHome) list.getModule().getPageStack().getTopPage().getPage();
		// right, left x5, right x5: the last lands on the jump slot's copy of 美的集团
		int at = 0;
		for (int i = 0; i < 11; i++) {
			// The first swipe and swipes 6 to 10 go right (dx 20); swipes 1 to 5 go left (dx −20).
			int dx = i == 0 || i > 5 ? 20 : -20;
			swipe(home.switcher, dx);
			// Left moves to the next index and right to the one before (+3 is −1 mod 4). From 0:
			// right → 3, five lefts → 0, 1, 2, 3, 0, five rights → 3, 2, 1, 0, 3.
			at = (at + (dx < 0 ? 1 : 3)) % 4;
			assertEquals(names[at], home.nameView.getText().toString());
			final QuotePage page = (QuotePage) home.switcher.getCurrentPage();
			assertEquals(ids[at], page.goods.getGoodsId());
			// The current page's view must sit exactly where the switcher is scrolled to, and it
			// must be visible with the user-visible hint set.
			assertEquals(home.switcher.getScrollX(), page.getView().getLeft());
			assertTrue(page.getView().isShown() && page.getUserVisibleHint());
			// Every page reached must go on to load a price with two decimals.
			waitFor(() -> page.currentPrice.matches("\\d+\\.\\d\\d"));
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tappingTheKLineOpensTheLandscapeCharts() throws Exception {
		QuoteHome home = openQuote(new Goods(600036, "招商银行"));
		QuotePage page = (QuotePage) home.switcher.getCurrentPage();
		// goodsId is set on the K-line page because the tap listener sends that id in the intent
		// it starts.
		page.kLinePage.goodsId = 600036;
		// onTick stands in for the tap, starting the landscape activity without a real touch.
		new KLineTapListener(page.kLinePage).onTick();
		Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
		assertEquals(QuoteLandscapeHome.class.getName(), started.getComponent().getClassName());
		assertEquals(600036, started.getIntExtra("goodsid", 0));
		// Landscape orientation comes from the started activity's manifest entry, read through the
		// package manager.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
				home.getActivity().getPackageManager().getActivityInfo(started.getComponent(), 0).screenOrientation);

		// The landscape module is launched from the very intent the tap produced, so the goods id
		// travels the same way.
		Module landscape = Launched.setup(QuoteLandscapeHome.class, started).get();
		final QuoteLandscapePage charts = (QuoteLandscapePage) landscape.getPageStack().getTopPage().getPage();
		waitFor(() -> charts.dataView.series.getCount() > 0);
		assertCandles(charts.dataView.chartView, charts.dataView.series, KLineLandscapePage.VISIBLE_COUNT);
		assertCandles(charts.dataView.volumeView, charts.dataView.volumeSeries, KLineLandscapePage.VISIBLE_COUNT);
		// the title ends clear of the data text; the price labels (10dp, drawn from each edge) and
		// 成交量 lie outside the candles and bars, which stand one above the other
		android.widget.TextView title = (android.widget.TextView) landscape.findViewById(R.id.landscape_title);
		float dp = title.getResources().getDisplayMetrics().density;
		// The title's text end plus 8 dp must not go past the left of the data content.
		assertTrue(title.getLeft() + title.getPaddingLeft() + title.getPaint().measureText(title.getText().toString()) + 8 * dp
				<= landscape.findViewById(R.id.landscape_content).getLeft());
		android.graphics.Paint label = new android.graphics.Paint();
		// The label paint uses 10 dp, rounded to whole pixels, so measureText gives the width of
		// the labels drawn beside the chart.
		label.setTextSize((int) (10 * dp + 0.5f));
		OhlcSeries candles = charts.dataView.series, bars = charts.dataView.volumeSeries;
		assertTrue(candles.getLeft() > label.measureText(String.valueOf(candles.getMaxValue())));
		assertTrue(candles.getRight() < charts.dataView.chartView.getWidth() - label.measureText(String.valueOf(candles.getMaxValue())));
		assertTrue(bars.getLeft() > label.measureText("成交量"));
		// Candles and volume bars share left and right edges, which is why they line up one above
		// the other.
		assertEquals(candles.getLeft(), bars.getLeft(), 0f);
		assertEquals(candles.getRight(), bars.getRight(), 0f);
		RadioGroup tabs = (RadioGroup) landscape.findViewById(R.id.landscape_period);
		tabs.check(R.id.radio_time);
		waitFor(() -> charts.minutePage.priceLine.getCount() > 0);
		MinuteLandscapePage minute = charts.minutePage;
		// The landscape minute chart is checked with margin 0, unlike the 8 used for the portrait
		// one.
		assertMinuteLine(minute.chartView, 0, minute.priceLine, minute.averageLine);
		// The minute volume bars are an OhlcSeries too, so the same candle check runs with MINUTES
		// as the visible count.
		assertCandles(minute.volumeView, minute.volumeSeries, MinutePage.MINUTES);
		// a long press on the minute line shows its data; on 日K the K-line's label shows instead
		View data = landscape.findViewById(R.id.landscape_data);
		// DOWN at time 0, 800 ms of looper time, then UP at 800 at the same point makes a long
		// press.
		minute.chartView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, minute.chartView.getWidth() / 2, 20, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		minute.chartView.dispatchTouchEvent(MotionEvent.obtain(0, 800, MotionEvent.ACTION_UP, minute.chartView.getWidth() / 2, 20, 0));
		assertTrue(data.isShown() && ((android.widget.TextView) data).getText().toString().contains("均价"));
		// Switching to 日K must hide the data text shown by the long press.
		tabs.check(R.id.radio_day);
		assertFalse(data.isShown());
		assertEquals("K线", ((android.widget.TextView) landscape.findViewById(R.id.landscape_placeholder)).getText().toString());
	}

	@Test
	public void favouriteButtonAddsAndRemovesTheStockOnServerAndScreen() throws Exception {
		signIn();
		// Seeds the local list from the server's, so both start in the same order before the
		// favourite is added.
		for (String id : serverList(".").split(";")) cache.addGoods("所有自选", new Goods(Integer.parseInt(id), ""));
		QuoteHome home = openQuote(new Goods(601318, "中国平安"));
		final QuotePage page = (QuotePage) home.switcher.getCurrentPage();
		page.findViewById(R.id.quote_favorite_button).performClick();
		waitFor(() -> cache.indexOfGoods("所有自选", 601318) >= 0);
		// a restart reads the server's list: it keeps the order the user saw
		StringBuilder shown = new StringBuilder();
		// Joins the local ids with ";" in list order, the form serverList returns.
		for (Object g : cache.getGoodsList("所有自选")) shown.append(shown.length() == 0 ? "" : ";").append(((Goods) g).getGoodsId());
		assertEquals(shown.toString(), serverList("."));
		assertEquals("删除自选", ((android.widget.TextView) page.findViewById(R.id.quote_favorite_button)).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The second click on the same button removes the stock, both locally and on the server.
		page.findViewById(R.id.quote_favorite_button).performClick();
		waitFor(() -> cache.indexOfGoods("所有自选", 601318) < 0);
		assertFalse(serverList(".").contains("601318"));
	}

	@Test
	public void warningAsksToSignInWhenSignedOutAndIsStoredWhenSignedIn() throws Exception {
		QuoteHome home = openQuote(new Goods(600036, "招商银行"));
		QuotePage page = (QuotePage) home.switcher.getCurrentPage();
		// setUp left the user signed out, so this click only asks to sign in, through a
		// ConfirmDialog.
		page.findViewById(R.id.quote_warning_button).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

		signIn();
		Bundle args = new Bundle();
		args.putInt("stock_id", 600036);
		final SetWarningPage warn = (SetWarningPage) open(SetWarningPage.class, args);
		((EditText) warn.findViewById(R.id.warn_price)).setText("40.00");
		warn.findViewById(R.id.warn_save).performClick();
		waitFor(() -> "预警设置成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject q = new JSONObject();
		q.put("token", AppConfig.getInstance().getSettings().getToken());
		// Service 4800 returns "value" as JSON text keyed by goods id, each entry holding that
		// stock's warning fields.
		assertEquals("40.00", JSON.parseObject(call(4800, q).getString("value")).getJSONObject("600036").getString("price"));
	}

	@Test
	public void aStoredRiseReadsAsSetInTheEditorAndANextSaveKeepsIt() throws Exception {
		signIn();
		JSONObject q = new JSONObject().fluentPut("token", AppConfig.getInstance().getSettings().getToken());
		// Stores a rise of 0.0300 on the server through service 4801 before the app loads
		// anything.
		call(4801, new JSONObject().fluentPut("token", q.get("token")).fluentPut("goodsid", "600036").fluentPut("zf", "0.0300"));
		// Resetting the manager makes it read the warnings from the server again and not reuse any
		// earlier state.
		StockWarnManager.getInstance().reset();
		QuoteHome home = openQuote(new Goods(600036, "招商银行"));
		((QuotePage) home.switcher.getCurrentPage()).findViewById(R.id.quote_warning_button).performClick();
		waitFor(() -> home.getModule().getPageStack().getTopPage().getPage() instanceof SetWarningPage);
		SetWarningPage warn = (SetWarningPage) home.getModule().getPageStack().getTopPage().getPage();
		// The stored fraction shows as a percent: 0.0300 × 100 reads as "3".
		assertEquals("3", ((EditText) warn.findViewById(R.id.warn_zf)).getText().toString());
		// Changing another field and saving must keep the rise: 3 is written back as "0.0300".
		warn.findViewById(R.id.warn_buy_week).performClick();
		warn.findViewById(R.id.warn_save).performClick();
		waitFor(() -> "预警设置成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0.0300", JSON.parseObject(call(4800, q).getString("value")).getJSONObject("600036").getString("zf"));
	}

	@Test
	public void newsTabListsTheStockNewsAndOpensOne() throws Exception {
		QuoteHome home = openQuote(new Goods(600036, "招商银行"));
		final QuotePage page = (QuotePage) home.switcher.getCurrentPage();
		waitFor(() -> page.listCache.containsKey("news") && ((android.widget.ListView) page.findViewById(R.id.quote_list)).getAdapter().getCount() > 2);
		// the stock has no 公告: its footer shows one of its two texts, not both over each other
		page.infoToolBar.getChildAt(1).performClick();
		waitFor(() -> page.listCache.containsKey("notice"));
		// The loading progress and the no-more text must differ in visibility, so exactly one of
		// the two shows.
		assertNotEquals(page.footerView.findViewById(R.id.list_loading_progress).getVisibility(), page.footerView.findViewById(R.id.quote_updating_no_more).getVisibility());
		page.infoToolBar.getChildAt(0).performClick();
		page.onItemClick(null, null, 1, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.getModule().getPageStack().getTopPage().getPage() instanceof InfoDetailHomeStock);
		LoopPageSwitcher pager = (LoopPageSwitcher) home.getModule().getPageStack().getTopPage().getPage().findViewById(R.id.info_detail_pager);
		// The detail pager's text must come to include the opened news item's headline.
		waitFor(() -> MarketScreensTest.body(pager).contains("招商银行零售客户数突破两亿户"));
	}

	@Test
	public void diagnosisTabShowsAllSixSections() throws Exception {
		QuoteHome home = openQuote(new Goods(600036, "招商银行"));
		final QuotePage page = (QuotePage) home.switcher.getCurrentPage();
		page.infoToolBar.getChildAt(3).performClick();
		waitFor(() -> page.listCache.containsKey("diagnose"));
		android.widget.ListView list = (android.widget.ListView) page.findViewById(R.id.quote_list);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds each row through the adapter with no recycled view, so rows off the screen
			// are counted too. Only rows whose banner is visible add their title.
			View row = list.getAdapter().getView(i, null, list);
			View banner = row.findViewById(R.id.cnt_banner);
			if (banner != null && banner.getVisibility() == View.VISIBLE) shown.append(((android.widget.TextView) row.findViewById(R.id.item_title)).getText()).append(' ');
		}
		assertEquals("个股走势 消息评测 公司运营 机构动向 板块走势 行业背景 ", shown.toString());
	}

	/** Each row's value is at least (sign 1) or at most (sign -1) the next one's. */
	private static void assertOrdered(ArrayList<Goods> list, Function<Goods, String> value, int sign) {
		for (int i = 1; i < list.size(); i++) {
			// Strips "%" before parsing. With sign 1, "3.5%" then "1.2%" gives compare(3.5, 1.2) =
			// 1, so 1·1 ≥ 0 passes; with sign −1 the same pair fails.
			float a = Float.parseFloat(value.apply(list.get(i - 1)).replace("%", "")), b = Float.parseFloat(value.apply(list.get(i)).replace("%", ""));
			assertTrue(sign * Float.compare(a, b) >= 0);
		}
	}

	@Test
	public void watchListShowsTheServerStocksWithQuotesAndSortsByPriceAndChange() throws Exception {
		signIn();
		cache.addGoods("所有自选", new Goods(600519, "贵州茅台"));
		cache.addGoods("所有自选", new Goods(1000858, "五粮液"));
		cache.addGoods("所有自选", new Goods(600036, "招商银行"));
		final OptionalHome home = (OptionalHome) open(OptionalHome.class, new Bundle());
		// "0" is the price before a quote arrives, so this waits until the first and third rows
		// are filled in.
		waitFor(() -> !home.goodsList.get(0).getPrice().equals("0") && !home.goodsList.get(2).getPrice().equals("0"));
		// Tapping the change header sorts descending. The first price tap sorts descending and a
		// second tap reverses it to ascending.
		home.findViewById(R.id.optional_changed).performClick();
		assertOrdered(home.goodsList, Goods::getChangePercent, 1);
		home.findViewById(R.id.optional_price).performClick();
		assertOrdered(home.goodsList, Goods::getPrice, 1);
		home.findViewById(R.id.optional_price).performClick();
		assertOrdered(home.goodsList, Goods::getPrice, -1);
	}

	@Test
	public void managingMovesToTopAndDeletesOnServerAndScreen() throws Exception {
		signIn();
		for (String id : serverList(".").split(";")) cache.addGoods("所有自选", new Goods(Integer.parseInt(id), ""));
		final ManageOptionalPage page = (ManageOptionalPage) open(ManageOptionalPage.class, new Bundle());
		Goods third = (Goods) page.goodsItems.get(2).get("item_goods");
		// a finger on the third row's 置顶 image moves it to the top (the list drags only from its right fifth)
		View action = page.listView.getChildAt(2).findViewById(R.id.item_action);
		// Both window locations are read so the action image's centre can be expressed in the list
		// view's own coordinates for the touch events.
		int[] at = new int[2], list = new int[2];
		action.getLocationInWindow(at);
		page.listView.getLocationInWindow(list);
		float x = at[0] - list[0] + action.getWidth() / 2f, y = at[1] - list[1] + action.getHeight() / 2f;
		page.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		page.listView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// Polls the server until the moved stock leads its list; a failed request just counts as
		// not yet.
		waitFor(() -> {
			try { return serverList(".").startsWith(String.valueOf(third.getGoodsId())); } catch (Exception e) { return false; }
		});
		// a tap checks the top row: its check mark shows otherwise than the unchecked row's below
		page.listView.performItemClick(page.listView.getChildAt(0), 0, 0);
		// Reads the colour of the check image's current drawable state, so a checked row gives a
		// different value from an unchecked one.
		Function<Integer, Integer> mark = i -> ((ColorDrawable) ((ImageView) page.listView.getChildAt(i).findViewById(R.id.famous_item_check)).getDrawable().getCurrent()).getColor();
		waitFor(() -> mark.apply(0) != mark.apply(1).intValue());
		// Deletes the first item, which is the stock moved to the top above.
		page.deleteStockFromLocal(page.goodsItems, new ArrayList(page.goodsItems.subList(0, 1)), new ManageDeleteCallback(page));
		waitFor(() -> cache.indexOfGoods("所有自选", third.getGoodsId()) < 0);
		assertFalse(serverList(".").contains(String.valueOf(third.getGoodsId())));
		// The screen's items must match the cache count after the delete.
		assertEquals(cache.getGoodsCount("所有自选"), page.goodsItems.size());
	}

	@Test
	public void groupsAreCreatedAndRenamedOnServerAndScreen() throws Exception {
		signIn();
		final ChooseOptionalPage page = (ChooseOptionalPage) open(ChooseOptionalPage.class, new Bundle());
		// Inserts a blank entry just before the last one and marks it as being edited, as if a new
		// group were being named.
		page.typeList.add(page.typeList.size() - 1, new java.util.HashMap<String, Object>());
		page.editingIndex = page.typeList.size() - 2;
		page.typeList.get(page.editingIndex).put("item_title", "");
		// Renaming from "" creates the group; the second call then renames the same entry from 科技
		// to 半导体.
		page.renameGroup("", "科技", -1);
		waitFor(() -> cache.getTypes().contains("科技"));
		JSONObject q = new JSONObject();
		q.put("token", AppConfig.getInstance().getSettings().getToken());
		assertTrue(call(4600, q).containsKey("科技"));
		page.editingIndex = page.typeList.size() - 2;
		page.renameGroup("科技", "半导体", -1);
		waitFor(() -> cache.getTypes().contains("半导体") && !cache.getTypes().contains("科技"));
		assertTrue(call(4600, q).containsKey("半导体"));
	}
}
