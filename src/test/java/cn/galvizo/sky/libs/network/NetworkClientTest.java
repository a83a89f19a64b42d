/*
 * Runs NetworkClient against a local HttpServer whose serve method answers a few fixed routes, and
 * checks what reaches each callback. Every request helper registers a callback that appends text
 * to a synchronized list. await then pumps the Robolectric main looper until a "finish" entry
 * appears, so results posted back to the main thread are delivered before the list is compared.
 * serve also appends one line per request to serverLog, so the tests can check the method, the
 * query, the conditional header and, for packet posts, the decoded header. Before each test, setUp
 * clears the CacheManager singleton and starts a fresh server on a free port.
 */
package cn.galvizo.sky.libs.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.galvizo.sky.libs.cache.CacheManager;
import cn.galvizo.sky.libs.network.data.JsonData;
import cn.galvizo.sky.libs.network.handler.BaseHandler;
import cn.galvizo.sky.libs.network.model.HttpModel;
import cn.galvizo.sky.libs.network.model.HttpModelParams;
import cn.galvizo.sky.libs.network.model.JsonModel;
import cn.galvizo.sky.libs.network.packet.Packet;
import cn.galvizo.sky.libs.network.packet.PacketOutputStream;
import cn.galvizo.sky.libs.network.packet.PacketRequest;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.message.BasicHeader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** NetworkClient against an HTTP server on 127.0.0.1 that this test runs. */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {

	/**
	 * JsonModel receives this class by name at getJson; parseJson keeps only the "name" member of
	 * the JSON object text, so the /json route's body yields that one string.
	 */
	public static class StockJson extends JsonData {
		public String name;

		@Override
		public void parseJson(String text) {
			name = JSON.parseObject(text).getString("name");
		}
	}

	/** Header: command (short) and body size (int). */
	static class TestPacket extends Packet {
		TestPacket(short command) {
			super(command);
		}

		@Override
		public void writeBody(DataOutputStream out) {
			// Writes the six-byte header this packet declares: the two-byte command, then the
			// four-byte size field, big-endian as DataOutputStream always writes, which is how
			// serve reads them back with getShort and getInt.
			try {
				out.writeShort(command);
				out.writeInt(size);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void readHeader(byte[] buffer, int offset, int length) {
			// Only the command is read from the reply header slice; the size after it is left
			// unread here.
			command = ByteBuffer.wrap(buffer, offset, length).getShort();
		}

		@Override
		public short getHeaderLength() {
			// Two bytes of command plus four bytes of size.
			return 6;
		}
	}

	/**
	 * Posts a fixed two-character text under command 20200 and keeps the decoded reply body in
	 * reply, where Recorder reads it.
	 */
	static class EchoRequest extends PacketRequest {
		String reply;

		EchoRequest() {
			super(new TestPacket((short) 20200));
		}

		@Override
		public void writeBody(PacketOutputStream out) {
			try {
				// Two CJK characters of three UTF-8 bytes each give a six-byte body, which is the
				// size serve logs in the packet test.
				out.write("行情".getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public boolean handleBody(byte[] bytes, int offset, int count) {
			// Decodes only the offset and count slice the client passes, not the whole buffer.
			reply = new String(bytes, offset, count, StandardCharsets.UTF_8);
			return true;
		}
	}

	/** Records every callback as text; "finish" ends a request. */
	static class Recorder extends FileTransferListener {
		/**
		 * Synchronized because callbacks may be added from a client thread while await reads the
		 * list on the test thread.
		 */
		final List<String> events = Collections.synchronizedList(new ArrayList<String>());

		@Override
		public void onStart(int what) {
			events.add("start");
		}

		@Override
		public void onFinish(int what) {
			events.add("finish");
		}

		@Override
		public void onFailure(String error, Packet packet) {
			events.add("failure:" + error);
		}

		@Override
		public void onSuccess(String s, Packet packet) {
			// A string result is logged as "rejected"; the packet tests expect it only for a reply
			// that carries the request's own command.
			events.add("rejected");
		}

		@Override
		public void onDataReady(BaseHandler handler) {
			// The cast means this recorder fits only EchoRequest handlers; the entry shows the
			// decoded reply body.
			events.add("ready:" + ((EchoRequest) handler).reply);
		}
	}

	private HttpServer server;
	private String base;
	/**
	 * Holds one line per request from serve, plus a second line for each /packet request; the
	 * tests check it by index and in full.
	 */
	private final List<String> serverLog = Collections.synchronizedList(new ArrayList<String>());
	private Context context;
	private NetworkClient client;

	/**
	 * Sets CacheManager's static field "instance" to null by reflection, so the cache object built
	 * earlier is dropped as if the process had restarted. setUp calls it so that no test sees
	 * another test's in-memory cache.
	 */
	private static void newProcess() throws Exception {
		Field instance = CacheManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Before
	public void setUp() throws Exception {
		newProcess();
		// Port 0 lets the system pick a free port, and base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::serve);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		context = RuntimeEnvironment.getApplication();
		client = NetworkManager.getInstance().getNetworkClient(context);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		// The body is read before routing because both the /echo POST case and /packet need it.
		byte[] in = ex.getRequestBody().readAllBytes();
		// A missing If-None-Match is logged as the text null, which the etag test expects for
		// unconditional requests.
		serverLog.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("If-None-Match"));
		String type = "text/plain; charset=UTF-8";
		byte[] out;
		if (path.equals("/echo")) {
			// A GET with params gives "query " followed by an empty body; a form POST has no
			// query, so getRawQuery returns null and the line starts with "null ".
			out = (ex.getRequestURI().getRawQuery() + " " + new String(in, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/json")) {
			out = "{\"name\":\"浦发银行\"}".getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/etag")) {
			// Only the exact quoted tag this route sends matches; the answer is then 304, and
			// length -1 means no body.
			if ("\"v1\"".equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
				ex.sendResponseHeaders(304, -1);
				ex.close();
				return;
			}
			ex.getResponseHeaders().add("ETag", "\"v1\"");
			out = "<data><content>市场直击</content></data>".getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/packet")) {
			// header command+1, then the request body; the request's own header is checked here
			ByteBuffer req = ByteBuffer.wrap(in);
			short command = req.getShort();
			int size = req.getInt();
			serverLog.add("packet " + command + " " + size + " " + ex.getRequestHeaders().getFirst("X-Client"));
			String query = String.valueOf(ex.getRequestURI().getQuery());
			// The reply is as long as the request: a header with command plus one (or the same
			// command for ?same), the same size, then size body bytes copied from offset 6. For
			// EchoRequest that is command 20201, size 6 and the six body bytes.
			ByteBuffer reply = ByteBuffer.allocate(in.length).putShort((short) (query.equals("same") ? command : command + 1)).putInt(size).put(in, 6, size);
			out = reply.array();
			// ?html labels the same bytes as text/html, and the client turns that into its generic
			// failure.
			type = query.equals("html") ? "text/html; charset=UTF-8" : "application/octet-stream";
		} else {
			// Any other path gets a 404 with body "missing", and the client passes that body to
			// onFailure as the error text.
			out = "missing".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(404, out.length);
			ex.getResponseBody().write(out);
			ex.close();
			return;
		}
		ex.getResponseHeaders().add("Content-Type", type);
		ex.sendResponseHeaders(200, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	/**
	 * Polls for up to 15 seconds, idling the main looper every 5 ms so the callbacks the client
	 * posts there can run. The last idle runs anything posted after "finish" arrived. If time runs
	 * out, the caller's list comparison fails instead.
	 */
	private static void await(List<String> events) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!events.contains("finish") && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> getJson(String url) throws InterruptedException {
		final List<String> events = Collections.synchronizedList(new ArrayList<String>());
		// The model names the data class, and onJsonReceived gets an instance of it that is
		// already parsed.
		client.requestJson(new JsonModel(url, StockJson.class.getName()), new JsonResponseCallback() {
			@Override
			public void onJsonReceived(JsonData data) {
				events.add("json:" + ((StockJson) data).name);
			}

			@Override
			public void onFailure(String error, Packet packet) {
				events.add("failure:" + error);
			}

			@Override
			public void onFinish(int what) {
				events.add("finish");
			}
		});
		await(events);
		return events;
	}

	private List<String> getText(HttpModel model) throws InterruptedException {
		final List<String> events = Collections.synchronizedList(new ArrayList<String>());
		client.requestText(model, new StringResponseCallback() {
			@Override
			public void onSuccess(String s) {
				events.add("text:" + s);
			}

			@Override
			public void onNotModified(String cached) {
				events.add("cached:" + cached);
			}

			@Override
			public void onFinish(int what) {
				events.add("finish");
			}
		});
		await(events);
		return events;
	}

	@Test
	public void jsonGetIsParsedIntoTheModelsDataClass() throws Exception {
		assertEquals(List.of("json:浦发银行", "finish"), getJson(base + "/json"));
	}

	@Test
	public void httpErrorAndRefusedConnectionReachOnFailure() throws Exception {
		// A 404 surfaces its body as the error text, while a refused connection surfaces the
		// client's generic error text.
		assertEquals(List.of("failure:missing", "finish"), getJson(base + "/nothing"));
		int port;
		// Binding a socket to port 0 and then closing it leaves a local port with no listener, so
		// the later connection is refused.
		try (ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
			port = closed.getLocalPort();
		}
		assertEquals(List.of("failure:请求出错", "finish"), getJson("http://127.0.0.1:" + port + "/json"));
	}

	@Test
	public void textGetAndCachedGetAnsweredNotModifiedAcrossRestart() throws Exception {
		assertEquals(List.of("text:<data><content>市场直击</content></data>", "finish"), getText(new HttpModel(base + "/etag")));

		HttpModel cached = new HttpModel(base + "/etag");
		// The model with status 4 sends no If-None-Match on its first fetch. After newProcess, the
		// same model sends the stored "v1" tag, gets a 304 and is answered through onNotModified
		// with the earlier body.
		cached.setStatus(4);
		assertEquals("text:<data><content>市场直击</content></data>", getText(cached).get(0));
		newProcess(); // the cache is read back from disk
		assertEquals(List.of("cached:<data><content>市场直击</content></data>", "finish"), getText(cached));
		// Exactly three requests reached the server, and only the last one was conditional.
		assertEquals(List.of("GET /etag null", "GET /etag null", "GET /etag \"v1\""), serverLog);
	}

	@Test
	public void queryGetAndFormPostCarryTheParams() throws Exception {
		HttpModelParams params = new HttpModelParams();
		params.put("name", "浦发 银行");
		HttpModel get = new HttpModel(base + "/echo");
		get.setParams(params);
		// The value's UTF-8 bytes are percent-encoded and its space becomes '+'; the trailing
		// space comes from the empty GET body after the query.
		assertEquals("text:name=%E6%B5%A6%E5%8F%91+%E9%93%B6%E8%A1%8C ", getText(get).get(0));
		HttpModel post = new HttpModel(base + "/echo");
		// With size 1 the same params travel as a form body, so the server sees a null query.
		post.setSize(1);
		post.setParams(params);
		assertEquals("text:null name=%E6%B5%A6%E5%8F%91+%E9%93%B6%E8%A1%8C", getText(post).get(0));
	}

	/**
	 * The raw List lets the callers pass null for no extra headers.
	 */
	private List<String> post(String path, List headers) throws InterruptedException {
		Recorder recorder = new Recorder();
		client.requestBinaryWithHeaders(base + path, new EchoRequest(), recorder, headers);
		await(recorder.events);
		return recorder.events;
	}

	@Test
	public void packetPostReplyReachesHandleResponseAndOnDataReady() throws Exception {
		assertEquals(List.of("start", "ready:行情", "finish"), post("/packet", List.of(new BasicHeader("X-Client", "acg"))));
		// Index 1 is used because serve first logs the generic request line; 6 is the body size
		// and acg is the extra header passed in.
		assertEquals("packet 20200 6 acg", serverLog.get(1));
	}

	@Test
	public void packetReplyOfAnotherTypeOrCommandIsRejected() throws Exception {
		// A content-type mismatch fails before any data reaches the handler. A reply with the
		// request's own command goes to onSuccess instead of onDataReady.
		assertEquals(List.of("start", "failure:请求出错", "finish"), post("/packet?html", null));
		assertEquals(List.of("start", "rejected", "finish"), post("/packet?same", null));
	}
}
