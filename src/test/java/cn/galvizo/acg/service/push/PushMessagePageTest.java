/*
 * Starts StandInServers, logs in through protocol 3100 to get a token, queues two messages and one
 * alarm for that user, then opens LeftHome on the push message page. The test waits for both tabs
 * to load, checks that messages are grouped one section per day, and checks that a message with a
 * url opens InfoDetailHome showing its article text. All waiting goes through waitFor, which pumps
 * the main looper until a condition holds.
 */
package cn.galvizo.acg.service.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.galvizo.acg.Launched;
import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.page.buyclub.BuyClubPagesTest;
import cn.galvizo.acg.page.leftmenu.LeftHome;
import cn.galvizo.acg.page.market.InfoDetailHome;
import cn.galvizo.acg.page.market.MarketScreensTest;
import cn.galvizo.sky.libs.widget.LoopPageSwitcher;
import cn.galvizo.acg.stub.StandInServers;

import com.alibaba.fastjson.JSONObject;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pushes the stand-in server holds for the user appear in the push message tabs; a message opens. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagePageTest {

	private StandInServers servers;

	@Before
	public void setUp() throws Exception {
		servers = StandInServers.start(-1);
		ServerUrls.prodUrl = servers.getUrl();
		JSONObject r = BuyClubPagesTest.post(servers.getUrl(), 3100, new JSONObject().fluentPut("n", "13800138000").fluentPut("u", "abc123"));
		// The token from the login reply is stored in settings so the page's requests are made for
		// this user.
		AppConfig.getInstance().getSettings().setToken(r.getString("token"));
	}

	@After
	public void tearDown() throws Exception {
		// Launched.end runs before servers.stop, so the launched page goes away while the servers
		// are still up.
		Launched.end();
		servers.stop();
	}

	/**
	 * Polls for up to ten seconds, idling the main looper every 10 ms; the final assertTrue fails
	 * the test if the condition never became true in time.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void receivedPushesAppearAndAMessageOpens() throws Exception {
		// Of the two messages for the message tab, only this one has a url, pointing at the quote
		// server's news JSON.
		servers.push(0, "{\"time\":\"20261213093005\",\"title\":\"收评\",\"summary\":\"两市震荡\",\"url\":\"" + servers.quoteServer.getBase() + "/news/1.json\"}");
		servers.push(0, "{\"time\":\"20261214100000\",\"title\":\"早盘\",\"summary\":\"无正文\",\"url\":\"\"}");
		// First argument 1 queues the single alarm that later fills alarmItems.
		servers.push(1, "{\"kind\":1,\"flags\":4,\"category\":0,\"code\":\"600000\",\"name\":\"涨幅\",\"value\":\"0.052\",\"stock\":\"浦发银行\",\"market\":600000,\"time\":93005}");
		LeftHome home = Launched.setup(LeftHome.class, new Intent().putExtra("from_item", "推送消息")).get();
		shadowOf(Looper.getMainLooper()).idle();
		PushMessagePage page = (PushMessagePage) home.getPageStack().getTopPage().getPage();
		waitFor(() -> page.items.size() == 2);
		// one section a day: header, row; header, row
		assertEquals(2, page.sectionStarts.size());
		assertEquals(4, page.messageList.getAdapter().getCount());
		// The newer day's section comes first, so position 1 is the message with an empty url:
		// tapping it opens nothing and the page stays on top.
		page.messageList.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(page, home.getPageStack().getTopPage().getPage());

		page.alarmTabTitle.performClick();
		waitFor(() -> page.alarmItems.size() == 1);
		View row = page.alarmAdapter.getView(0, null, null);
		// The alarm's time 93005 is shown zero-padded as hours, minutes and seconds.
		assertEquals("09:30:05", ((android.widget.TextView) row.findViewById(R.id.pmi_title)).getText().toString());
		assertEquals(1, page.currentTab);

		page.messageTabTitle.performClick();
		// Position 3 is the older message, whose url points at the news JSON, so tapping it opens
		// InfoDetailHome.
		page.messageList.performItemClick(null, 3, 3);
		waitFor(() -> home.getPageStack().getTopPage().getPage() instanceof InfoDetailHome && home.getPageStack().getTopPage().getPage().getView() != null);
		LoopPageSwitcher pager = (LoopPageSwitcher) home.getPageStack().getTopPage().getPage().findViewById(R.id.info_detail_pager);
		waitFor(() -> MarketScreensTest.body(pager).contains("三大指数早盘窄幅震荡"));
	}
}
