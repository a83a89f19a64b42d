/*
 * Tests PageImpl's request plumbing, polling task, theme broadcast and stock links through
 * TestPage, a subclass that records each hook call instead of drawing. setUp starts a com.sun
 * HttpServer on a free loopback port and points ServerUrls.prodUrl at it, so every request the
 * page sends reaches serve. serve logs "id data" into received and picks its reply by protocol id.
 * waitFor keeps idling the main looper so replies from network threads get delivered, and the
 * assertions then read events, requests, quoted or received. Tests that change static AppConfig
 * fields set them back before returning.
 */
package cn.galvizo.acg.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.galvizo.acg.Launched;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.data.ServerUrls;
import cn.galvizo.acg.page.optional.OperationCallback;
import cn.galvizo.acg.proto.MsgData;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.acg.theme.Theme;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** PageImpl's requests against a data server on 127.0.0.1 that this test runs, its polling, theme broadcast and stock links. */
@RunWith(RobolectricTestRunner.class)
public class PageImplTest {

	/**
	 * Every overridden hook appends a readable line to events, counts a call or stores an
	 * argument. Nothing is fetched or drawn, so a test can assert exactly which PageImpl hook
	 * fired and with what values.
	 */
	static class TestPage extends PageImpl {
		final List<String> events = new ArrayList<String>();
		/**
		 * Counts calls made by the refresh task. It starts at 0 in each test because setUp builds
		 * a new page.
		 */
		int requests = 0;
		Goods quoted;

		@Override
		protected void initPage() {
			// An empty FrameLayout gives convertToView a content view without inflating any layout
			// resource.
			setContentView(new FrameLayout(getContext()));
		}

		@Override
		protected void initData() {
		}

		@Override
		public ArrayList getRegisterBcdc() {
			// The raw ArrayList matches the overridden signature. Registering this action is what
			// lets the broadcast in themeBroadcastReRendersARegisteredPage reach onChangeTheme.
			ArrayList actions = new ArrayList();
			actions.add("cn.galvizo.acg.BCDC_CHANGE_THEME");
			return actions;
		}

		@Override
		public Theme onChangeTheme(int index) {
			events.add("theme " + index);
			// Logs the call first, then delegates, so the base class still does its theme work.
			return super.onChangeTheme(index);
		}

		@Override
		public void requestData() {
			// Replaces the real fetch with a counter, so the polling test counts runs without any
			// server traffic.
			requests++;
		}

		@Override
		protected void updateFromInfo(ProtoRequest request) {
			// Casts the request to MsgDataRequest to reach its reply. A 6300 echo is logged as,
			// for example, "info 6300 {"ok":{"stock":600000}}".
			events.add("info " + request.getCommand() + " " + ((MsgDataRequest) request).getResponse().getData());
		}

		@Override
		protected void updateWhenNetworkError(short cmd) {
			events.add("network error " + cmd);
		}

		@Override
		protected void updateWhenDecodeError(short cmd) {
			events.add("decode error " + cmd);
		}

		@Override
		public void gotoQuote(Goods goods) {
			quoted = goods;
		}
	}

	private HttpServer server;
	private final List<String> received = new ArrayList<String>();
	private TestPage page;

	@Before
	public void setUp() throws IOException {
		// Port 0 lets the system choose a free port, and backlog 0 asks for the default queue.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::serve);
		server.start();
		// This must be set before the page sends anything. The URL ends in "?PROTOID=" so that the
		// command id appended by the client becomes the query that serve reads back.
		ServerUrls.prodUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/?PROTOID=";
		// The started Activity only supplies a context for the LayoutInflater that builds the
		// page.
		Activity activity = Launched.setup(Activity.class, null).get();
		page = new TestPage();
		page.convertToView(null, LayoutInflater.from(activity), null, null);
		page.events.clear(); // the theme the page was built in
	}

	@After
	public void tearDown() throws Exception {
		Launched.end();
		// A delay of 0 closes the listener at once, so no exchange outlives the test.
		server.stop(0);
	}

	/** 6300 answers MsgData{data: the request's data with "ok"}, 4601 the watch-list result, anything else bytes that are no message. */
	private void serve(HttpExchange ex) throws IOException {
		// Strips the key from the query, for example "PROTOID=6300" becomes "6300".
		String id = ex.getRequestURI().getQuery().replace("PROTOID=", "");
		String data = MsgData.parseFrom(ex.getRequestBody().readAllBytes()).getData();
		// Handlers run on the server's threads while tests read received, so additions are locked.
		synchronized (received) {
			received.add(id + " " + data);
		}
		byte[] out;
		if (id.equals("6300")) {
			// Wraps the request's data as the value of "ok". The body {"stock":600000} comes back
			// as {"ok":{"stock":600000}}.
			out = MsgData.newBuilder().setData("{\"ok\":" + data + "}").build().N();
		} else if (id.equals("4601")) {
			JSONObject body = JSON.parseObject(data);
			// Succeeds only for the exact string "600000;1000001", which is the two goods' ids
			// joined by ";" in list order. Any other goods, such as the single id 1, gets result
			// 3.
			boolean known = body.getString("goods").equals("600000;1000001");
			out = MsgData.newBuilder().setData(known ? "{\"result\":0,\"message\":\"添加成功\"}" : "{\"result\":3,\"message\":\"无此股票\"}").build().N();
		} else {
			// These bytes are not a MsgData message, so the client's decoding fails and the
			// decode-error hook fires.
			out = "<html>".getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
		// The exact length is sent because the whole body is already in memory.
		ex.sendResponseHeaders(200, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	/**
	 * Gives the condition up to 10 seconds of wall time. The final assert fails the test on
	 * timeout instead of letting it continue on stale state.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			// Runs callbacks that network threads have posted to the main looper. Without this
			// idle, replies would never reach the hooks.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void requestInfoReachesUpdateFromInfoWithTheReply() throws Exception {
		JSONObject body = new JSONObject();
		body.put("stock", 600000);
		page.requestInfo(body, (short) 6300);
		// setUp cleared events, so the first entry can only be this reply.
		waitFor(() -> page.events.size() > 0);
		assertEquals("info 6300 {\"ok\":{\"stock\":600000}}", page.events.get(0));
	}

	@Test
	public void refusedAndUndecodableRepliesReachTheErrorHooks() throws Exception {
		// 3100 falls through to the "<html>" branch of serve, which produces a decode error.
		page.requestInfo(new JSONObject(), (short) 3100);
		waitFor(() -> page.events.size() > 0);
		assertEquals("decode error 3100", page.events.get(0));

		// With the server stopped the connection fails, so this request goes to the network-error
		// hook and a toast is shown.
		server.stop(0);
		page.requestInfo(new JSONObject(), (short) 6200);
		// Waits for a second entry because the decode-error line stays at index 0.
		waitFor(() -> page.events.size() > 1);
		assertEquals("network error 6200", page.events.get(1));
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addZXGSendsGroupAndGoodsAndReportsTheServerResult() throws Exception {
		final List<String> results = new ArrayList<String>();
		OperationCallback callback = (ok, msg) -> results.add(ok + " " + msg);
		ArrayList goods = new ArrayList();
		goods.add(new Goods(600000, "浦发银行"));
		goods.add(new Goods(1000001, "平安银行"));
		// The list overload. The server sees both ids joined, which is the known pair, so the
		// reply is result 0.
		page.addZXG(".", goods, callback);
		waitFor(() -> results.size() > 0);
		// The single-Goods overload. Id 1 is unknown to serve, so the callback receives false with
		// the server's message.
		page.addZXG("持仓", new Goods(1, "上证指数"), callback);
		waitFor(() -> results.size() > 1);
		assertEquals("true 添加成功", results.get(0));
		assertEquals("false 无此股票", results.get(1));
		// substring(5) drops the "4601 " prefix, four digits plus a space, that serve added,
		// leaving the JSON body.
		JSONObject sent = JSON.parseObject(received.get(0).substring(5));
		assertEquals(".", sent.getString("group"));
		assertEquals("持仓", JSON.parseObject(received.get(1).substring(5)).getString("group"));
	}

	@Test
	public void repeatTaskPollsWhileAutoRefreshUntilCancelled() {
		AppConfig.isAutoRefresh = true;
		assertFalse(page.getIsAutoRefresh());
		page.startRequestTask();
		// The first run is posted immediately, so one idle brings requests to 1 and the page's own
		// auto-refresh flag becomes true.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, page.requests);
		assertTrue(page.getIsAutoRefresh());
		// Advancing the shadow clock by 5 seconds yields exactly one more run.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(2, page.requests);

		page.cancelRequestTask();
		// After cancelling, even 20 simulated seconds produce no further run.
		ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
		assertEquals(2, page.requests);

		AppConfig.isAutoRefresh = false;
		// With auto refresh off, start runs once without rescheduling: 20 seconds later the count
		// is only 3, and the page flag stays false.
		page.startRequestTask();
		ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
		assertEquals(3, page.requests);
		assertFalse(page.getIsAutoRefresh());
		AppConfig.isAutoRefresh = true;
	}

	@Test
	public void themeBroadcastReRendersARegisteredPage() {
		// The index passed to onChangeTheme follows AppConfig.pageIndex, so setting 1 makes the
		// expected line "theme 1". The value is set back to 0 afterwards.
		AppConfig.pageIndex = 1;
		page.sendBroadcast("cn.galvizo.acg.BCDC_CHANGE_THEME");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[theme 1]", page.events.toString());
		AppConfig.pageIndex = 0;
	}

	@Test
	public void stockLinkOpensTheQuoteOfTheGoodsInTheGoodsTable() {
		// Only the six-digit code is given. The page resolves it through the goods table to goods
		// id 1000001, then passes the goods to gotoQuote.
		page.getStockLinkListener().onStockLink("000001");
		assertEquals(1000001, page.quoted.getGoodsId());
		assertEquals("平安银行", page.quoted.getName());
		// A second code resolves the same way; only the resolved name is checked.
		page.getStockLinkListener().onStockLink("600519");
		assertEquals("贵州茅台", page.quoted.getName());
	}
}
