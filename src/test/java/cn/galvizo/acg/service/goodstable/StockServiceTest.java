/*
 * Starts a local HTTP server that answers every request with a hand-built protobuf
 * MarketTimeReply, points ServerUrls.prodUrl at it and creates StockService. The test pumps the
 * main looper until AppConfig.sSysTime is set, then checks the protocol id asked for, the four
 * values copied into AppConfig and the cleared auto-refresh flag.
 */
package cn.galvizo.acg.service.goodstable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.ServerUrls;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class StockServiceTest {

	/**
	 * Writes one protobuf varint field: the key as a single byte, so tag must be below 128, then
	 * the value seven bits at a time, low group first, with the high bit set on every byte but the
	 * last; 93000 comes out as 0xC8 0xD6 0x05.
	 */
	private static void varint(ByteArrayOutputStream out, int tag, int v) {
		out.write(tag);
		while ((v & ~0x7f) != 0) {
			out.write((v & 0x7f) | 0x80);
			v >>>= 7;
		}
		out.write(v);
	}

	@Test
	public void marketTimeReplyFillsDateTimeAndAutoRefresh() throws Exception {
		ByteArrayOutputStream reply = new ByteArrayOutputStream(); // MarketTimeReply fields 1-4
		// Keys 8, 16, 24 and 32 are field numbers 1 to 4 shifted left by three, with wire type 0
		// for varint.
		varint(reply, 8, 20261214);
		varint(reply, 16, 150500);
		varint(reply, 24, 20261215);
		varint(reply, 32, 93000);
		final byte[] body = reply.toByteArray();
		final String[] asked = new String[1];
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", exchange -> {
			asked[0] = exchange.getRequestURI().getQuery();
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
		// Port 0 let the server pick a free port; the service appends its protocol id after
		// "PROTOID=", and the handler records that query in asked[0].
		ServerUrls.prodUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/?PROTOID=";
		AppConfig.isAutoRefresh = true;
		ServiceController<StockService> service = Robolectric.buildService(StockService.class).create();
		try {
			// Up to 500 rounds of 20 ms, about ten seconds; each idle runs whatever the service
			// has posted to the main looper.
			for (int i = 0; i < 500 && AppConfig.sSysTime == 0; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
		} finally {
			service.destroy();
			server.stop(0);
		}
		assertEquals("PROTOID=20000", asked[0]);
		assertEquals(20261214, AppConfig.sExpiredDate);
		assertEquals(150500, AppConfig.sExpiredTime);
		assertEquals(20261215, AppConfig.sSyscDate);
		assertEquals(93000, AppConfig.sSysTime);
		assertFalse(AppConfig.isAutoRefresh); // 15:05 is after the 15:01 close
	}
}
