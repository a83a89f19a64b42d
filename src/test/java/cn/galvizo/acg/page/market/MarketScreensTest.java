/*
 * Robolectric tests of the 大市 tab in SecurityHome and the screens it opens: the index cells, push
 * marks, the news list and detail, hot sectors and rankings, a sector's stocks and the narration
 * list. Each test starts the server from StandInServers, stores its URL as the last server in
 * acg_db_global so start-up connects there, and waits for MainPage. tearDown ends the activities
 * and stops the server. Replies arrive on other threads, so each check of loaded data goes through
 * waitFor. setClock moves the server's clock for the time-dependent tests, and waitFor and body
 * are also used by EventScreensTest.
 */
package cn.galvizo.acg.page.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.Launched;
import cn.galvizo.acg.R;
import cn.galvizo.acg.SecurityHome;
import cn.galvizo.acg.SecurityHomeTest;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.page.MainPage;
import cn.galvizo.acg.stub.StandInServers;
import cn.galvizo.sky.libs.page.Page;
import cn.galvizo.sky.libs.widget.LoopPageSwitcher;
import cn.galvizo.sky.libs.storage.KeyValueStore;
import cn.galvizo.sky.libs.widget.PageSwitcher;

import cn.galvizo.acg.input.FileUtils;
import cn.galvizo.acg.view.EffectiveClickListener;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.List;
import java.util.Set;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The 大市 tab and the screens it opens, against the stand-in quote server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class MarketScreensTest {

	private StandInServers servers;
	private SecurityHome host;

	/** The start, with the stand-in server stored as the last one used (no load balancer). */
	@Before
	public void setUp() throws Exception {
		servers = StandInServers.start(-1);
		// Written before launch, so that start-up picks this server.
		new KeyValueStore(RuntimeEnvironment.getApplication(), "acg_db_global").putString(AppConfig.lastServerKey, servers.getUrl());
		host = Launched.setup(SecurityHome.class, null).get();
		waitFor(() -> host.getPageStack().getTopPage() != null && host.getPageStack().getTopPage().getPage() instanceof MainPage);
	}

	@After
	public void tearDown() throws Exception {
		Launched.end();
		servers.stop();
	}

	/**
	 * Polls for up to 15 seconds. Each round moves the main looper's clock by 100 ms, running
	 * posted and delayed work, then sleeps 10 ms for worker threads. The final assert fails the
	 * test on a timeout.
	 */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The 大市 tab, as MainPage shows it after the start. */
	private MarketHome market() {
		// Switcher page 0 is MarketHome.
		return (MarketHome) ((PageSwitcher) host.findViewById(R.id.mainswitcher_pages)).getPage(0);
	}

	/** The page on top of the module's stack, once it is one of type. */
	private <T extends Page> T top(Class<T> type) throws InterruptedException {
		// Waits until the top page is of the given type and has built its view, because a page is
		// on the stack before its view exists.
		waitFor(() -> host.getPageStack().getTopPage() != null && type.isInstance(host.getPageStack().getTopPage().getPage())
				&& host.getPageStack().getTopPage().getPage().getView() != null);
		return type.cast(host.getPageStack().getTopPage().getPage());
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static List<String> texts(View v, List<String> out) {
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	@Test
	public void marketTabShowsTheFourIndices() throws Exception {
		MarketHome home = market();
		// The integer part, decimal part, change and percent of each of the four cells, in cell
		// order.
		String[][] served = { { "3380", ".00", "-21.57", "-0.63%" }, { "10820", ".00", "-100.71", "-0.92%" },
				{ "6950", ".00", "-106.01", "-1.50%" }, { "2240", ".00", "-27.06", "-1.19%" } };
		int[] cells = { R.id.tab_layout_one, R.id.tab_layout_two, R.id.tab_layout_three, R.id.tab_layout_four };
		// Only the last cell's change text is waited for; the other cells are read right after it.
		waitFor(() -> !text(home.findViewById(cells[3]), R.id.change).isEmpty());
		for (int i = 0; i < 4; i++) {
			View cell = home.findViewById(cells[i]);
			// The price is split across an integer view and a decimal view, so both are joined:
			// 3380 and .00 read as 3380.00.
			assertEquals(served[i][0] + served[i][1] + " " + served[i][2] + " " + served[i][3], text(cell, R.id.integer) + text(cell, R.id.decimal)
					+ " " + text(cell, R.id.change) + " " + text(cell, R.id.summary));
		}
	}

	@Test
	public void aPushLightsThePushButtonAndItStaysLit() throws Exception {
		MarketHome home = market();
		waitFor(() -> home.pushIcon != null);
		// No drawable is set before any push arrives.
		assertEquals(null, home.pushIcon.getDrawable());
		// Delivering this message through JPushInterface must set the icon's drawable.
		JPushInterface.deliverMessage(host, "{\"type\":3,\"data\":{}}");
		waitFor(() -> home.pushIcon.getDrawable() != null);
		// 市场资讯 fills the title bar anew
		home.topToolBar.getChildAt(0).performClick();
		// After the tab fills the title bar again, the icon must still have its drawable and be on
		// screen.
		waitFor(() -> home.pushIcon.getDrawable() != null && home.pushIcon.isShown());
		// The drawable must be the one created from push_broadcast_icon.
		assertEquals(R.drawable.push_broadcast_icon, shadowOf(home.pushIcon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void afterARestartTheRedDotHandlerReachesTheNewMarketPage() throws Exception {
		// Ending and relaunching SecurityHome builds a new MarketHome, and the static handler must
		// point at that new page.
		Launched.end();
		host = Launched.setup(SecurityHome.class, null).get();
		waitFor(() -> host.getPageStack().getTopPage() != null && host.getPageStack().getTopPage().getPage() instanceof MainPage);
		// assertSame compares identity, so a handler still owning the first page fails.
		assertSame(market(), ((MarketHomeHandler) MarketHome.handler).owner);
	}

	@Test
	public void newsListLoadsMoreAndOpensTheTappedItem() throws Exception {
		// The running server is stopped so that a new one can start with altered data.
		servers.stop();
		File dir = Files.createTempDirectory("standin").toFile();
		// market.txt is copied unchanged, while info.json gains 20 news items with ids 100 to 119
		// and distinct titles and minutes.
		Files.copy(new File("stubs/cn/galvizo/acg/stub/data/market.txt").toPath(), new File(dir, "market.txt").toPath());
		JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/cn/galvizo/acg/stub/data/info.json").toPath()), StandardCharsets.UTF_8));
		for (int i = 0; i < 20; i++) {
			data.getJSONArray("news").add(new JSONObject().fluentPut("id", 100 + i).fluentPut("cls", "财经要闻").fluentPut("title", "要闻" + i)
					.fluentPut("pt", String.format("2026-12-01 10:%02d:00", i)).fluentPut("from", "测试").fluentPut("author", "").fluentPut("stocks", "").fluentPut("content", "正文" + i));
		}
		Files.write(new File(dir, "info.json").toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
		// The standin.data property gives the new server this directory; it is cleared right after
		// the start so later server starts read their default data.
		System.setProperty("standin.data", dir.getPath());
		try {
			servers = StandInServers.start(-1);
		} finally {
			System.clearProperty("standin.data");
		}
		// ServerUrls.prodUrl takes the new server's URL before the news tab is clicked.
		ServerUrls.prodUrl = servers.getUrl();

		MarketHome home = market();
		MarketInfoPage info = (MarketInfoPage) home.pageSwitcher.getPage(0);
		home.topToolBar.getChildAt(0).performClick();
		// The first load shows 15 items, and the more button must then be visible.
		waitFor(() -> info.itemMaps.size() == 15);
		View more = info.findViewById(2131427861);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		// After more, the list holds 28 items, 13 more than before, and the button is invisible.
		waitFor(() -> info.itemMaps.size() == 28);
		assertEquals(View.INVISIBLE, more.getVisibility());
		// Row 20 of the list container must open the detail at index 20 with the same title.
		View row = info.listContainer.getChildAt(20);
		String title = text(row, 2131427419);
		row.performClick();
		InfoDetailHome detail = top(InfoDetailHome.class);
		assertEquals(20, detail.currentIndex);
		assertEquals(title, ((Map) detail.infoList.get(detail.currentIndex)).get("key_title"));
		// The detail's store under key_infodetail_market must hold exactly one key, the one
		// FileUtils.getUrlKey makes from row 20's content URL.
		assertEquals(Arrays.asList(FileUtils.getUrlKey((String) ((Map) info.itemMaps.get(20)).get("key_content_url"))),
				Arrays.asList(detail.getDBHelper().getStringArray("key_infodetail_market", null)));
	}

	/** The body the news detail shown in the pager has loaded into its WebView. */
	public static String body(LoopPageSwitcher pager) {
		// Reads, through the WebView's shadow, the last HTML loaded into the current pager page;
		// it gives "" when nothing has been loaded yet, so waitFor can poll it.
		ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) pager.getCurrentPage().findViewById(R.id.info_detail_content)).getLastLoadDataWithBaseURL();
		return page == null ? "" : page.data;
	}

	@Test
	public void newsDetailShowsTheServedBody() throws Exception {
		MarketHome home = market();
		MarketInfoPage info = (MarketInfoPage) home.pageSwitcher.getPage(0);
		home.topToolBar.getChildAt(0).performClick();
		waitFor(() -> info.itemMaps.size() > 1);
		// the newest is 市场直击, whose body the app reads as XML; the next one (盘中播报) comes as JSON
		info.listContainer.getChildAt(0).performClick();
		// Row 0 opens InfoDetailHome, whose pager shows that item first.
		LoopPageSwitcher pager = (LoopPageSwitcher) top(InfoDetailHome.class).findViewById(R.id.info_detail_pager);
		waitFor(() -> body(pager).contains("北向资金全天净流入超过五十亿元"));
		// Pager page 1 is the next item, whose body the server sends in a different format.
		pager.setCurrentItem(1);
		waitFor(() -> body(pager).contains("银行板块午后拉升"));
		// its two related stocks stand apart
		Page page = pager.getCurrentPage();
		TextView first = (TextView) page.findViewById(R.id.info_detail_relatedstock1), second = (TextView) page.findViewById(R.id.info_detail_relatedstock2);
		// Waits for layout so that getLeft and getRight give measured positions.
		waitFor(() -> !second.isLayoutRequested());
		assertEquals("招商银行 工商银行", first.getText() + " " + second.getText());
		// The second stock must start to the right of the first stock's right edge, so the two do
		// not overlap.
		assertTrue(second.getLeft() > first.getRight());
	}

	@Test
	public void hotSpotsShowServedGroupsAndOpenRankings() throws Exception {
		MarketHome home = market();
		MarketHotPage hot = (MarketHotPage) home.pageSwitcher.getPage(1);
		// Nine sector cell ids in display order; inside each, 2131427338 holds the name and
		// 2131427339 the rate.
		int[] cells = { 2131427843, 2131427844, 2131427845, 2131427847, 2131427848, 2131427849, 2131427851, 2131427852, 2131427853 };
		waitFor(() -> !text(hot.findViewById(cells[8]), 2131427339).isEmpty());
		List<String> shown = new ArrayList<String>();
		for (int id : cells) shown.add(text(hot.findViewById(id), 2131427338) + " " + text(hot.findViewById(id), 2131427339));
		// the six strongest sectors from the top, then the three weakest from the bottom
		assertEquals(Arrays.asList("酿酒食品 +1.06%", "家用电器 +0.49%", "新能源 -0.60%", "银行 -0.64%", "电子通信 -1.08%",
				"证券保险 -1.20%", "医药生物 -1.86%", "消费服务 -1.67%", "地产建材 -1.48%"), shown);
		// the 领涨/领跌 lists down to their last row lie within the switcher, where a finger reaches them
		ViewGroup page = (ViewGroup) hot.getContentView();
		// The page's last child is the end of the 领涨/领跌 lists; it must have a height and end
		// within the switcher's height.
		View last = page.getChildAt(page.getChildCount() - 1);
		assertTrue(last.getHeight() > 0 && last.getBottom() <= home.pageSwitcher.getHeight());

		// This "更多" opens the gainers' ranking, the counterpart of the 领跌 ranking opened later.
		hot.findViewById(2131427856).performClick();
		RankStockHome rank = top(RankStockHome.class);
		// Switcher page 0 of the ranking.
		RankStockPage sh = (RankStockPage) rank.pageSwitcher.getPage(0);
		waitFor(() -> sh.dataList.size() > 0);
		// 领涨: the biggest gainers first
		assertTrue(sorted(sh.dataList, false));
		String highest = zdf(sh.dataList, 0);
		// Tapping the change header reverses the order; once the first row has changed, the old
		// first value must be last.
		sh.findViewById(R.id.tv_stock_column_diff).performClick();
		waitFor(() -> !zdf(sh.dataList, 0).equals(highest));
		assertTrue(sorted(sh.dataList, true));
		assertEquals(highest, zdf(sh.dataList, sh.dataList.size() - 1));
		// Waits EffectiveClickListener.MIN_INTERVAL between the two header taps; the second tap
		// must bring the highest value back to the top.
		Thread.sleep(EffectiveClickListener.MIN_INTERVAL);
		sh.findViewById(R.id.tv_stock_column_diff).performClick();
		waitFor(() -> zdf(sh.dataList, 0).equals(highest));

		// back to 大市, then 领跌个股 "更多" (rank type 2)
		host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitFor(() -> host.getPageStack().getTopPage().getPage() instanceof MainPage);
		hot.findViewById(2131427859).performClick();
		RankStockPage down = (RankStockPage) top(RankStockHome.class).pageSwitcher.getPage(0);
		waitFor(() -> down.dataList.size() > 0);
		// Both rankings list the same number of stocks, and the 领跌 one is ascending.
		assertEquals(sh.dataList.size(), down.dataList.size());
		assertTrue(sorted(down.dataList, true));
	}

	@Test
	public void aSecondRankingLoadsTheTabTheFirstLeftDetached() throws Exception {
		MarketHotPage hot = (MarketHotPage) market().pageSwitcher.getPage(1);
		hot.findViewById(2131427856).performClick();
		RankStockHome first = top(RankStockHome.class);
		// 中小板, then 深证: the pager keeps 上证 to 中小板 and detaches 创业板
		first.toolBar.getChildAt(2).performClick();
		// The 中小板 page at index 2 must have loaded before the next tab is tapped.
		waitFor(() -> ((RankStockPage) first.pageSwitcher.getPage(2)).dataList.size() > 0);
		Thread.sleep(EffectiveClickListener.MIN_INTERVAL);
		// Tab 1 is 深证; with 中小板 kept, 创业板 at index 3 is the page that gets detached.
		first.toolBar.getChildAt(1).performClick();
		waitFor(() -> ((RankStockPage) first.pageSwitcher.getPage(1)).dataList.size() > 0);
		host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitFor(() -> host.getPageStack().getTopPage().getPage() instanceof MainPage);
		hot.findViewById(2131427859).performClick();
		RankStockHome second = top(RankStockHome.class);
		// In a second ranking, tab 3 must load although the first ranking left that page detached.
		second.toolBar.getChildAt(3).performClick();
		RankStockPage cyb = (RankStockPage) second.pageSwitcher.getPage(3);
		// isResumed shows the page has reached the resumed state and not only received data.
		waitFor(() -> cyb.dataList.size() > 0 && cyb.isResumed());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn: the names' CJK glyphs are taller than an empty line
	public void hotSpotsAtTenFiveShowNineSectorsAndEveryRow() throws Exception {
		// The server clock is set before the tab loads, so the reply is the one for that time.
		servers.setClock(100500);
		MarketHome home = market();
		home.topToolBar.getChildAt(1).performClick();
		MarketHotPage hot = (MarketHotPage) home.pageSwitcher.getPage(1);
		int[] cells = { 2131427843, 2131427844, 2131427845, 2131427847, 2131427848, 2131427849, 2131427851, 2131427852, 2131427853 };
		// A first cell rate of "+0.24%" marks the reply for this clock.
		waitFor(() -> text(hot.findViewById(cells[0]), 2131427339).equals("+0.24%"));
		// nine sectors, none twice
		Set<String> names = new HashSet<String>();
		for (int id : cells) names.add(text(hot.findViewById(id), 2131427338));
		// A set of the nine names has size 9 only when no sector repeats.
		assertEquals(9, names.size());
		// the 领跌 list's 16th row lies within the switcher, as measured before the reply
		ViewGroup page = (ViewGroup) hot.getContentView();
		View last = page.getChildAt(page.getChildCount() - 1);
		// Layout has to settle after the reply before the bottom edge is compared.
		waitFor(() -> !last.isLayoutRequested());
		assertTrue(last.getHeight() > 0 && last.getBottom() <= home.pageSwitcher.getHeight());
	}

	private static String zdf(List rows, int i) {
		// item_zdf holds the change as an integer string, which sorted parses.
		return (String) ((Map) rows.get(i)).get("item_zdf");
	}

	/**
	 * True when item_zdf never decreases (ascending) or never increases (descending); equal
	 * neighbours pass both, a list with fewer than two rows passes, and a value that is not an
	 * integer throws NumberFormatException.
	 */
	private static boolean sorted(List rows, boolean ascending) {
		for (int i = 1; i < rows.size(); i++) {
			int c = Integer.compare(Integer.parseInt(zdf(rows, i - 1)), Integer.parseInt(zdf(rows, i)));
			// c > 0 means the earlier row is larger: 120 before 80 fails the ascending check and
			// passes the descending one.
			if (ascending ? c > 0 : c < 0) return false;
		}
		return true;
	}

	@Test
	public void sectorOpensItsStocks() throws Exception {
		MarketHome home = market();
		// This view on the hot page opens the sector ranking.
		home.pageSwitcher.getPage(1).findViewById(2131427842).performClick();
		RankBKHome bk = top(RankBKHome.class);
		RankBKPage list = (RankBKPage) bk.pageSwitcher.getPage(0);
		// Nine sectors are expected, with 酿酒食品 first.
		waitFor(() -> list.bkList.size() == 9);
		assertEquals("酿酒食品", ((Map) list.bkList.get(0)).get("item_bk_name"));
		// the selected header reads on the page's ground, here and in the sector's stocks
		assertTrue(readsOnGround((TextView) list.findViewById(R.id.rank_bk_header_zdf), list));
		// The first row is built straight from the adapter, with no view to reuse, and its stocks
		// icon is clicked.
		View row = list.listView.getAdapter().getView(0, null, list.listView);
		row.findViewById(R.id.iv_bk_stocks).performClick();
		RankBkStockPage stocks = top(RankBkStockPage.class);
		waitFor(() -> stocks.stockList.size() > 0);
		assertEquals(Arrays.asList("贵州茅台", "五粮液", "伊利股份", "洋河股份"), names(stocks.stockList));
		assertEquals("酿酒食品", stocks.groupName);
		assertTrue(readsOnGround((TextView) stocks.findViewById(R.id.tv_column_diff), stocks));
		// the headers sort the served stocks: 涨跌幅 again turns the order round, 名称 (↓) goes by code, smallest first
		stocks.findViewById(R.id.tv_column_diff).performClick();
		waitFor(() -> names(stocks.stockList).equals(Arrays.asList("洋河股份", "伊利股份", "五粮液", "贵州茅台")));
		stocks.findViewById(R.id.tv_column_name).performClick();
		waitFor(() -> names(stocks.stockList).equals(Arrays.asList("五粮液", "洋河股份", "贵州茅台", "伊利股份")));
	}

	private static boolean readsOnGround(TextView header, Page page) {
		// A header counts as selected when its text ends with ↑, and its text colour must have a
		// contrast ratio of at least 4.5 against the page's ColorDrawable background.
		return header.getText().toString().endsWith("↑") && SecurityHomeTest.contrast(header.getCurrentTextColor(), ((ColorDrawable) page.getContentView().getBackground()).getColor()) >= 4.5;
	}

	/**
	 * Collects item_stockname from each row, in list order.
	 */
	private static List<Object> names(List rows) {
		List<Object> names = new ArrayList<Object>();
		for (Object o : rows) names.add(((Map) o).get("item_stockname"));
		return names;
	}

	@Test
	public void narrationShowsServedEntries() throws Exception {
		MarketHome home = market();
		home.topToolBar.getChildAt(2).performClick();
		MarketNarratePage narrate = (MarketNarratePage) home.pageSwitcher.getPage(2);
		LinearLayout list = (LinearLayout) narrate.findViewById(R.id.pagestem_narrate_list);
		// 数据加载中... goes with the list's first entries
		waitFor(() -> narrate.findViewById(R.id.page_null_text) == null);
		// In each entry, widget_home_tbe_price holds the time and pagestem_narrate_item_time the
		// label, as the assertions below read them.
		View first = list.getChildAt(0);
		assertEquals("15:00", text(first, R.id.widget_home_tbe_price));
		assertEquals("盘面直播", text(first, R.id.pagestem_narrate_item_time));
		assertTrue(text(first, R.id.widget_home_subtext).startsWith("15:00 上证指数报"));
	}

	@Test
	public void narrationLoadsOlderEntriesAndThenNewerOnes() throws Exception {
		// The server clock is set before the tab opens, and the first five entries end at 14:30.
		servers.setClock(143000);
		MarketHome home = market();
		home.topToolBar.getChildAt(2).performClick();
		MarketNarratePage narrate = (MarketNarratePage) home.pageSwitcher.getPage(2);
		LinearLayout list = (LinearLayout) narrate.findViewById(R.id.pagestem_narrate_list);
		// Five entries after the first load and five older ones after the button, newest first;
		// the times jump from 13:15 to 11:30.
		waitFor(() -> list.getChildCount() == 5);
		narrate.findViewById(R.id.pagestem_narrate_button).performClick();
		waitFor(() -> list.getChildCount() == 10);
		List<String> times = new ArrayList<String>();
		for (int i = 0; i < 10; i++) times.add(text(list.getChildAt(i), R.id.widget_home_tbe_price));
		assertEquals(Arrays.asList("14:30", "14:15", "14:00", "13:45", "13:30", "13:15", "11:30", "11:15", "11:00", "10:45"), times);
		// back to the tab after the market moved on: the newer entries come first
		servers.setClock(150000);
		// Switching to tab 0 and back to tab 2 makes the page load again, now with the later
		// server clock.
		home.topToolBar.getChildAt(0).performClick();
		home.topToolBar.getChildAt(2).performClick();
		// The newer entries go on top: 15:00, then 14:45, then the 14:30 that was first before.
		waitFor(() -> text(list.getChildAt(0), R.id.widget_home_tbe_price).equals("15:00"));
		assertEquals("14:45", text(list.getChildAt(1), R.id.widget_home_tbe_price));
		assertEquals("14:30", text(list.getChildAt(2), R.id.widget_home_tbe_price));
	}
}
