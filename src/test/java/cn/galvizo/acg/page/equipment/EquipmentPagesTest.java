/*
 * Robolectric tests of the tools tab, the K-line game and the strategy pages against the server
 * StandInServers starts. setUp starts that server, points ServerUrls at it, signs a user in
 * through BuyClubPagesTest.post and launches KLineHeroModule, which every test then uses as
 * Context, launcher or game host. tearDown ends the launched activities and stops the server.
 * Replies arrive on other threads, so checks on loaded data go through waitFor, which keeps
 * running the main looper until a condition holds.
 */
package cn.galvizo.acg.page.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import cn.galvizo.acg.IndependentModuleHome;
import cn.galvizo.acg.Launched;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.page.buyclub.BuyClubPagesTest;
import cn.galvizo.acg.page.equipment.klinehero.KLineHeroModule;
import cn.galvizo.acg.page.equipment.klinehero.KLineHeroTestAccess;
import cn.galvizo.acg.page.equipment.strategy.StrategyTestAccess;
import cn.galvizo.acg.stub.StandInServers;

import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The tools tab, the K-line game and the strategy pages against the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentPagesTest {

	private StandInServers servers;
	private KLineHeroModule module;

	@Before
	public void setUp() throws Exception {
		servers = StandInServers.start(-1);
		// Production requests are pointed at the started server before any page reads the address.
		ServerUrls.prodUrl = servers.getUrl();
		// The server's reply to this post carries the token; storing it together with the
		// logged-in flag lets the pages ask for this user's rights.
		JSONObject r = BuyClubPagesTest.post(servers.getUrl(), 3100, new JSONObject().fluentPut("n", "13800138000").fluentPut("u", "abc123"));
		UserInfo user = AppConfig.getInstance().getSettings();
		user.setToken(r.getString("token"));
		user.setLoggedIn(true);
		// Launched once here because the game test reads its page, and the other tests inflate
		// views and start activities from it.
		module = Launched.setup(KLineHeroModule.class, null).get();
	}

	@After
	public void tearDown() throws Exception {
		Launched.end();
		servers.stop();
	}

	/**
	 * Polls for up to 10 seconds. Each round advances the main looper's clock by 20 ms, so posted
	 * and delayed messages run, then sleeps 10 ms so worker threads can deliver. The final assert
	 * fails the test on a timeout.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void toolsTabOpensTheKLineGameWhenTheRightsAllow() throws Exception {
		EquipmentHome home = new EquipmentHome();
		// The page is built directly with the module's inflater; its rights string arrives from
		// the server later.
		home.convertToView(null, LayoutInflater.from(module), null, null);
		waitFor(() -> home.rights.equals("kline,strategy"));
		home.klineButton.performClick();
		// The started activity is read from the module's shadow, so KLineHeroModule is checked
		// without being run.
		assertEquals(KLineHeroModule.class.getName(), shadowOf(module).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aSignedInUserWithoutTheRightsIsToldTheRightIsMissing() throws Exception {
		// The stored token is swapped for another user's; each button's click, once the looper has
		// run, must leave the missing-right toast.
		JSONObject r = BuyClubPagesTest.post(servers.getUrl(), 3100, new JSONObject().fluentPut("n", "13900139000").fluentPut("u", "qwe789"));
		AppConfig.getInstance().getSettings().setToken(r.getString("token"));
		EquipmentHome home = new EquipmentHome();
		home.convertToView(null, LayoutInflater.from(module), null, null);
		for (View button : new View[] { home.klineButton, home.strategyButton }) {
			button.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("您没有该功能的权限", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void gameDownloadsRefusesABadMd5OrAnUnreadableFileScoresABuySellRoundAndPlaysASecondRound() throws Exception {
		KLineHeroTestAccess game = new KLineHeroTestAccess(module);
		waitFor(game::loaded);
		float[] prices = game.playBuyThenSell();
		// The score is the percent gain of the sell price over the buy price: buying at 10 and
		// selling at 11 gives (11 / 10 - 1) * 100 = 10.
		assertEquals((prices[1] / prices[0] - 1) * 100, game.score(), 0.001f);
		// 再来一局 after the round ends: the next round can be bought again
		game.playToEndAndRestart();
		waitFor(game::roundReady);
		assertTrue(game.buyEnabled());
		// The refused file must also raise a "fileError" toast, which is read only after the
		// looper has run.
		assertTrue(game.refusesFileWithOtherMd5());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("fileError", ShadowToast.getTextOfLatestToast());
		// Cleared so that the unparsable-file assertion cannot pass on the previous toast.
		ShadowToast.reset();
		game.readsUnparsableFile();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("fileError", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTappedStrategyRowOpensItsDetailWhichAddsItsStockToTheWatchList() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndependentModuleHome.class);
		intent.putExtra("TARGET_CLASS", EquipmentHome.class.getName());
		IndependentModuleHome tools = Launched.setup(IndependentModuleHome.class, intent).get();
		EquipmentHome home = (EquipmentHome) tools.getPageStack().getTopPage().getPage();
		// The strategy button is clicked only once the rights include strategy.
		waitFor(() -> home.rights.contains("strategy"));
		home.strategyButton.performClick();
		StrategyTestAccess strategy = new StrategyTestAccess(tools);
		waitFor(strategy::listed);
		assertEquals("+1.25%", strategy.rowPrice(2));
		// a finger on the row (not its quote part) opens the strategy's detail, not the stock's quote
		strategy.tapRowTitle(1);
		waitFor(strategy::detailShown);
		assertEquals("加自选", strategy.buttonText());
		strategy.zxgButton().performClick();
		// The label flipping to 删自选 shows the add went through; both the local watch list and the
		// server's list are then checked.
		waitFor(() -> strategy.buttonText().equals("删自选"));
		assertTrue(AppConfig.getInstance().getCache().indexOfGoods("所有自选", 600519) >= 0);
		// A post carrying the token returns the server's watch list, and its "." entry must begin
		// with 600519.
		JSONObject list = BuyClubPagesTest.post(servers.getUrl(), 4600, new JSONObject().fluentPut("token", AppConfig.getInstance().getSettings().getToken()));
		assertTrue(list.getString(".").startsWith("600519"));
	}
}
