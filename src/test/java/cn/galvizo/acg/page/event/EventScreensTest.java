/*
 * Robolectric tests that open the events tab in SecurityHome, check the list the server returns
 * and walk into an event's detail, its news and its stocks, then back and into another event.
 * setUp stores the started server's URL under AppConfig.lastServerKey in the acg_db_global store
 * before launch, then waits until MainPage is on top of the page stack. waitFor is the one from
 * MarketScreensTest, which runs the main looper until a condition holds. The expected titles,
 * prices and orders are the ones the server's data yields.
 */
package cn.galvizo.acg.page.event;

import static org.junit.Assert.assertEquals;
import static cn.galvizo.acg.page.market.MarketScreensTest.waitFor;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.Launched;
import cn.galvizo.acg.R;
import cn.galvizo.acg.page.market.InfoDetailHome;
import cn.galvizo.acg.page.market.MarketScreensTest;
import cn.galvizo.acg.stub.StandInServers;
import cn.galvizo.sky.libs.widget.LoopPageSwitcher;
import cn.galvizo.acg.SecurityHome;
import cn.galvizo.acg.SecurityHomeTest;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.page.MainPage;
import cn.galvizo.sky.libs.bar.TitleBar;
import cn.galvizo.sky.libs.bar.ToolBar;
import cn.galvizo.sky.libs.storage.KeyValueStore;
import cn.galvizo.sky.libs.widget.PageSwitcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The events list and an event's detail, against the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class EventScreensTest {

	private StandInServers servers;
	private SecurityHome host;

	/** The start, with the stand-in server stored as the last one used (no load balancer). */
	@Before
	public void setUp() throws Exception {
		servers = StandInServers.start(-1);
		// Written before launch, because the app reads the last used server when it starts.
		new KeyValueStore(RuntimeEnvironment.getApplication(), "acg_db_global").putString(AppConfig.lastServerKey, servers.getUrl());
		host = Launched.setup(SecurityHome.class, null).get();
		// Tests begin only after start-up has pushed MainPage, so the tab bar and the switcher
		// exist.
		waitFor(() -> host.getPageStack().getTopPage() != null && host.getPageStack().getTopPage().getPage() instanceof MainPage);
	}

	@After
	public void tearDown() throws Exception {
		Launched.end();
		servers.stop();
	}

	/**
	 * Walks the tree depth first and adds the text of each TextView whose own visibility is
	 * VISIBLE; a parent's visibility is not checked. The same list comes back, so calls can be
	 * nested in assertions.
	 */
	private static List<String> texts(View v, List<String> out) {
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	@Test
	public void eventListShowsEventsAndADetailListsItsNewsAndStocks() throws Exception {
		((ToolBar) host.findViewById(R.id.maintabbar)).getChildAt(4).performClick();
		// Switcher page 4 is the events page, matching the fifth tab clicked just above.
		EventHome home = (EventHome) ((PageSwitcher) host.findViewById(R.id.mainswitcher_pages)).getPage(4);
		waitFor(() -> home.items.size() > 0);
		List<Object> titles = new ArrayList<Object>();
		for (Map item : home.items) titles.add(item.get("item_title"));
		assertEquals(Arrays.asList("新能源汽车购置税减免延续", "央行下调存款准备金率", "白酒旺季提价"), titles);

		// Position 2 opens the event that the title bar names below, the second entry of items, so
		// list positions run one ahead of items; position 1 in the second test gives the first
		// event.
		home.listView.performItemClick(null, 2, 2);
		waitFor(() -> host.getPageStack().getTopPage().getPage() instanceof EventPage && host.getPageStack().getTopPage().getPage().getView() != null);
		EventPage event = (EventPage) host.getPageStack().getTopPage().getPage();
		TitleBar bar = (TitleBar) event.findViewById(R.id.emptyLayout2);
		// The title bar must be shown, its first child's first child (the back button clicked
		// later) must be wider than 30 px, and the event's title must be among its visible texts.
		assertTrue(bar.isShown() && ((ViewGroup) bar.getChildAt(0)).getChildAt(0).getWidth() > 30 && texts(bar, new ArrayList<String>()).contains("央行下调存款准备金率"));
		EventInfo info = (EventInfo) event.pageSwitcher.getPage(0);
		// stockGoods is static on EventInfo, so it holds the stocks of whichever event loaded
		// last; the later wait for a different first stock name relies on this.
		waitFor(() -> info.newsItems.size() > 0 && EventInfo.stockGoods.size() > 0);
		assertEquals("央行下调存款准备金率0.25个百分点", ((Map) info.newsItems.get(0)).get("key_title"));
		// The view with this id holds the event's comment text; the second test finds it empty for
		// an event with no comment.
		assertEquals("降准降低银行负债成本，地产链融资环境改善，短期利好权重板块。", ((TextView) info.findViewById(2131427651)).getText().toString());

		EventStocks stocks = (EventStocks) event.pageSwitcher.getPage(1);
		event.toolBar.getChildAt(1).performClick();
		// the selected tab's label reads on its slider
		TextView tab = (TextView) event.toolBar.getChildAt(1);
		// The selected tab's text colour and its slider colour must have a contrast ratio of at
		// least 4.5, as computed by SecurityHomeTest.contrast.
		assertTrue(SecurityHomeTest.contrast(tab.getCurrentTextColor(), ((GradientDrawable) tab.getBackground()).getColor().getDefaultColor()) >= 4.5);
		LinearLayout rows = (LinearLayout) stocks.findViewById(2131427666);
		// Rows are filled asynchronously, so the wait is for the first row's amount text and not
		// only for a row to exist.
		waitFor(() -> rows.getChildCount() > 0 && !((TextView) rows.getChildAt(0).findViewById(2131427673)).getText().toString().isEmpty());
		View first = rows.getChildAt(0);
		// 资金 stands just before its amount, in the same row
		View funds = first.findViewById(2131427672), amount = first.findViewById(2131427673);
		// Both views share a parent, and funds sits exactly one index before amount.
		assertTrue(funds.getParent() == amount.getParent() && ((ViewGroup) amount.getParent()).indexOfChild(amount) == ((ViewGroup) amount.getParent()).indexOfChild(funds) + 1);
		assertEquals("招商银行 38.50 -0.47%", ((TextView) first.findViewById(2131427340)).getText() + " "
				+ ((TextView) first.findViewById(2131427432)).getText() + " " + ((TextView) first.findViewById(2131427339)).getText());
		assertEquals(10, rows.getChildCount()); // five stocks, each row followed by its divider
		List<String> slots = new ArrayList<String>();
		// Each of the two slot ids holds a sector's name and rate, and both texts must read on
		// that slot's own background colour.
		for (int slot : new int[] { 2131427660, 2131427661 }) {
			slots.add(((TextView) stocks.findViewById(slot).findViewById(2131427338)).getText() + " " + ((TextView) stocks.findViewById(slot).findViewById(2131427339)).getText());
			// the sector's name and rate read on the block its rate colours
			int block = ((ColorDrawable) stocks.findViewById(slot).getBackground()).getColor();
			for (int text : new int[] { 2131427338, 2131427339 }) assertTrue(SecurityHomeTest.contrast(((TextView) stocks.findViewById(slot).findViewById(text)).getCurrentTextColor(), block) >= 4.5);
		}
		assertEquals(Arrays.asList("银行 -0.64%", "地产建材 -1.48%"), slots);

		event.toolBar.getChildAt(0).performClick();
		((LinearLayout) info.findViewById(2131427653)).getChildAt(0).performClick();
		waitFor(() -> host.getPageStack().getTopPage().getPage() instanceof InfoDetailHome && host.getPageStack().getTopPage().getPage().getView() != null);
		LoopPageSwitcher pager = (LoopPageSwitcher) host.getPageStack().getTopPage().getPage().findViewById(R.id.info_detail_pager);
		waitFor(() -> MarketScreensTest.body(pager).contains("央行宣布下调金融机构存款准备金率"));
		// Recorded before going back so that the wait below can count the two loads the return
		// triggers.
		int loaded = info.loadCount;
		// Back is sent through the host's key handling, as a device key would be.
		host.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitFor(() -> host.getPageStack().getTopPage().getPage() == event);
		// back on the event, it loads its detail and news again; both land before another event opens
		waitFor(() -> info.loadCount >= loaded + 2);

		// its back button to the list, another event, its 板块个股
		((ViewGroup) bar.getChildAt(0)).getChildAt(0).performClick();
		// The title bar's back button returns to MainPage, where the same events list is still in
		// place.
		waitFor(() -> host.getPageStack().getTopPage().getPage() instanceof MainPage);
		// Position 3 opens the third event.
		home.listView.performItemClick(null, 3, 3);
		// The new top page must differ from the first event page, so a new EventPage has been
		// pushed.
		waitFor(() -> host.getPageStack().getTopPage().getPage() != event && host.getPageStack().getTopPage().getPage().getView() != null);
		EventPage other = (EventPage) host.getPageStack().getTopPage().getPage();
		// its detail loaded, as the user sees it, before the tab is tapped
		waitFor(() -> ((EventInfo) other.pageSwitcher.getPage(0)).newsItems.size() > 0 && "贵州茅台".equals(EventInfo.stockGoods.get(0).getName()));
		// The stocks tab is tapped only after the static stockGoods holds this event's first
		// stock, so its rows cannot come from the previous event.
		other.toolBar.getChildAt(1).performClick();
		EventStocks otherStocks = (EventStocks) other.pageSwitcher.getPage(1);
		waitFor(() -> otherStocks.getView() != null && ((LinearLayout) otherStocks.findViewById(2131427666)).getChildCount() > 0);
		// The first row's name must be this event's first stock.
		assertEquals("贵州茅台", ((TextView) ((LinearLayout) otherStocks.findViewById(2131427666)).getChildAt(0).findViewById(2131427340)).getText().toString());
	}

	@Test
	public void anEventWithNoCommentYetStillShowsItsNews() throws Exception {
		((ToolBar) host.findViewById(R.id.maintabbar)).getChildAt(4).performClick();
		EventHome home = (EventHome) ((PageSwitcher) host.findViewById(R.id.mainswitcher_pages)).getPage(4);
		waitFor(() -> home.items.size() > 0);
		// Position 1 is the first event in items.
		home.listView.performItemClick(null, 1, 1);
		waitFor(() -> host.getPageStack().getTopPage().getPage() instanceof EventPage && host.getPageStack().getTopPage().getPage().getView() != null);
		EventInfo info = (EventInfo) ((EventPage) host.getPageStack().getTopPage().getPage()).pageSwitcher.getPage(0);
		// loadCount reaches 2 once both the detail load and the news load have landed, so the
		// checks below see both results.
		waitFor(() -> info.loadCount >= 2);
		assertEquals("新能源汽车购置税减免延续", ((Map) info.newsItems.get(0)).get("key_title"));
		// The comment view is empty for this event, while its news is still listed.
		assertEquals("", ((TextView) info.findViewById(2131427651)).getText().toString());
	}
}
