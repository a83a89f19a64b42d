/*
 * Starts a connection whose responses are decoded by a ResponseHandler and delivered to the given
 * listener.
 */
package cn.galvizo.acg.socket;

import android.os.Handler;

public class SocketClient {

	SocketConnection connection = null;

	public static final byte[] PREFIX_BYTES = new byte[] { (byte) 0x88,
			(byte) 0x99, (byte) 0x9b, (byte) 0x75, 0x0, 0x0, 0x0, 0x0, 0x9, 0x0,
			0x0, 0x0, (byte) 0xf0, 0xa, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
			(byte) 0x90, 0x1f, 0x0, 0x0 };

	ResponseListener listener = null;
	private Handler handler = null;

	public SocketClient(ResponseListener listener) {
		// 准备网络请求
		this.listener = listener;
		// new Handler() binds to the calling thread's Looper, so the constructor must run on a
		// thread that has one.
		handler = new ResponseHandler(this);
		// 启动网络
		connection = new SocketConnection("server1.example", 8080,
				"server2.example", 8080);
		// Attached before the thread starts, so results read on it already have a handler to go
		// to.
		connection.setHandler(handler);
		new Thread(connection).start();
	}

	public void disconnect() {
		connection.close();
	}

}
