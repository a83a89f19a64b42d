package cn.galvizo.acg.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The load-balancer names in SocketClient resolve to 127.0.0.1 through src/test/hosts (pom argLine). */
@RunWith(RobolectricTestRunner.class)
public class SocketClientTest {

	static class Answer implements ResponseListener {
		/**
		 * volatile because ask polls done in a loop while the callback may set it from another
		 * thread.
		 */
		volatile boolean done;
		String host;
		int port;
		int error;

		public void onError(int errorCode) {
			error = errorCode;
			done = true;
		}

		public void onData(String host, int port) {
			this.host = host;
			this.port = port;
			done = true;
		}
	}

	private static Answer ask() throws InterruptedException {
		Answer answer = new Answer();
		// Constructing SocketClient is enough to start the lookup; nothing else is called on it.
		new SocketClient(answer);
		for (int i = 0; i < 500 && !answer.done; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return answer;
	}

	@Test
	public void balancerReplyGivesDataServerHostAndPort() throws Exception {
		final byte[][] request = new byte[1][];
		try (final ServerSocket server = new ServerSocket(8080, 1, InetAddress.getByName("127.0.0.1"))) {
			Thread lb = new Thread() {
				public void run() {
					try (Socket s = server.accept()) {
						byte[] in = new byte[SocketClient.PREFIX_BYTES.length];
						new DataInputStream(s.getInputStream()).readFully(in);
						request[0] = in;
						byte[] host = "quote.example".getBytes("UTF-8");
						ByteBuffer reply = ByteBuffer.allocate(16 + 5 + host.length).order(ByteOrder.LITTLE_ENDIAN);
						// Little-endian 16-byte header of two shorts and three ints, the middle
						// int being the body length, 5 plus the 13 host bytes = 18; the body is a
						// byte 1, the host length, the host bytes, then the port.
						reply.putShort((short) 0x9988).putShort((short) 0x759b).putInt(0).putInt(5 + host.length).putInt(0);
						// (short) 40001 stores -25535, so getting 40001 back shows the client
						// reads the port as an unsigned 16-bit value.
						reply.put((byte) 1).putShort((short) host.length).put(host).putShort((short) 40001);
						OutputStream out = s.getOutputStream();
						out.write(reply.array(), 0, 10); // the reader must wait for the rest
						out.flush();
						Thread.sleep(100);
						out.write(reply.array(), 10, reply.capacity() - 10);
						out.flush();
						// Keeps the connection open a little after the full reply before the
						// socket closes.
						Thread.sleep(500);
					} catch (Exception e) {
					}
				}
			};
			lb.start();
			Answer answer = ask();
			lb.join(5000);
			assertArrayEquals(SocketClient.PREFIX_BYTES, request[0]);
			assertEquals("quote.example", answer.host);
			assertEquals(40001, answer.port);
		}
	}

	@Test
	public void noBalancerListeningGivesError() throws Exception {
		Answer answer = ask();
		assertNull(answer.host);
		// With no server socket open in this test the connection fails, so no host is set and the
		// error code is -1.
		assertEquals(-1, answer.error);
	}
}
