/*
 * Each connection attempt uses a 5-second timeout, and reading and writing run on different
 * threads. ReadThread gets this object, while writes go through a WriteHandler on the Looper that
 * run creates on its own thread; that handler's first message (what 837, object
 * SocketClient.PREFIX_BYTES) is queued before the loop starts. close() may be called from any
 * thread: it sets state to -1, clears connected, quits the Looper if one was published and closes
 * the socket.
 */
package cn.galvizo.acg.socket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.galvizo.acg.input.AppLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

/**
 * 负载均衡连接：先连主地址，失败再连备用地址；连上后启动读线程，在本线程的 Looper 上发送请求包。
 * 两个地址都连不上时向 handler 发 839。
 */
class SocketConnection implements Runnable {

	final String host;
	final int port;
	final String backupHost;
	final int backupPort;

	final ByteBuffer readBuffer = ByteBuffer.allocate(65536);
	volatile int state = 0;
	volatile boolean connected = false;
	InputStream input = null;
	OutputStream output = null;
	Handler handler = null;

	private Socket socket = null;
	private Looper looper = null;

	SocketConnection(String host, int port, String backupHost, int backupPort) {
		this.host = host;
		this.port = port;
		this.backupHost = backupHost;
		this.backupPort = backupPort;
	}

	void setHandler(Handler handler) {
		this.handler = handler;
	}

	private Socket connect(String h, int p) {
		try {
			Socket s = new Socket();
			s.connect(new InetSocketAddress(h, p), 5000);
			return s;
		} catch (Exception e) {
			AppLog.log("", "TinySocketClient -> connect " + h + ":" + p + " error");
			return null;
		}
	}

	@Override
	public void run() {
		socket = connect(host, port);
		if (socket == null)
			socket = connect(backupHost, backupPort);
		// A close() made while connecting is honoured here: the socket just opened, if any, is
		// closed, and neither 839 nor the read thread follows.
		if (state == -1) {
			close();
			return;
		}
		if (socket == null) {
			if (handler != null)
				handler.sendEmptyMessage(839);
			return;
		}
		try {
			input = socket.getInputStream();
			output = socket.getOutputStream();
		} catch (Exception e) {
			if (handler != null)
				handler.sendEmptyMessage(839);
			return;
		}
		connected = true;
		new ReadThread(this).start();
		Looper.prepare();
		// Uses the same lock as close(): either close finds looper and quits it, or this sees
		// state -1 and returns, so a close racing with setup still ends the thread.
		synchronized (this) {
			if (state == -1)
				return;
			looper = Looper.myLooper();
		}
		Message.obtain(new WriteHandler(this), 837, SocketClient.PREFIX_BYTES).sendToTarget();
		Looper.loop();
	}

	void close() {
		state = -1;
		connected = false;
		synchronized (this) {
			if (looper != null)
				looper.quit();
		}
		try {
			if (socket != null)
				socket.close();
		} catch (Exception e) {
		}
	}
}
