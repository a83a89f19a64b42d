/*
 * Writes byte arrays sent as message 837 to the connection's output stream, on the thread that
 * owns this handler's Looper.
 */
package cn.galvizo.acg.socket;

import android.os.Handler;
import android.os.Message;

import cn.galvizo.acg.input.AppLog;

import java.io.IOException;

/**
 * 发送处理器
 * 
 */
class WriteHandler extends Handler {

	final SocketConnection connection;

	WriteHandler(SocketConnection connection) {
		this.connection = connection;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 837) {
			// 执行写的方法
			try {
				// With no output stream the data is dropped, and write errors are only logged,
				// never passed back to the sender.
				if (connection.output != null) {
					AppLog.log("", "dout.write begin");
					connection.output.write((byte[]) msg.obj);
					AppLog.log("", "dout.write done");
				}
			} catch (IOException e) {
				AppLog.log("", "dout.write error");
				e.printStackTrace();
			}
		}
	}
}
