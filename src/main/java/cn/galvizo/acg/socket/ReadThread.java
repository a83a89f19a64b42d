/*
 * Loops reading the connection's input into readBuffer until state becomes -1. Once the 16-byte
 * header and the body length it declares are buffered, it copies the body out and clears the
 * buffer. It then sends the body to the connection's handler as message 838. Partial data waits 50
 * ms before the next read.
 */
package cn.galvizo.acg.socket;

import android.os.Message;

import cn.galvizo.acg.input.AppLog;

import java.nio.Buffer;

/**
 * 读取控制端。写到缓冲区等候处理，等到初步有结果则发消息通知
 * 
 */
class ReadThread extends Thread {

	final SocketConnection connection;

	ReadThread(SocketConnection connection) {
		this.connection = connection;
	}

	@Override
	public void run() {
		int iRead; // 本次读取的字节数
		byte[] byteIn = new byte[8192];// 单次读取的字节区
		((Buffer) connection.readBuffer).clear();
		while (true) {
			if (connection.state == -1) {
				return;
			}
			// While disconnected, the buffer is cleared on each pass, so no partial packet is
			// joined to data read after reconnecting.
			if (!connection.connected) {
				((Buffer) connection.readBuffer).clear();
				continue;
			}
			if (connection.input != null) {// 输入流已建立则读取
				iRead = -1; // 假定读取错误
				try {
					iRead = connection.input.read(byteIn); // 读取数据
				} catch (Exception ex) {
					iRead = -1;
					// A read failure marks the connection as disconnected, which sends later
					// passes to the branch above.
					connection.connected = false;
					AppLog.log("", "TinySocketClient -> din.read(byteIn):Error");
				}
				if (iRead > 0) {// 有数据读取
					AppLog.log("", "din.read(byteIn) > 0");

					byte[] temp = new byte[iRead];
					System.arraycopy(byteIn, 0, temp, 0, iRead);
					connection.readBuffer.put(temp);
					if (connection.readBuffer.position() >= 16) { // 判断表头是否读完
						byte[] headTemp = new byte[16];
						for (int i=0;i<16;i++){
							headTemp[i] = connection.readBuffer.get(i);
						}
						 PacketHeader hdSend=new PacketHeader(headTemp); //解析头

						// 16L makes the sum a long, so a large bodyLength cannot wrap around. For
						// example, with 20 bytes buffered and bodyLength 4, 20 >= 20 and bytes 16
						// to 19 become the body.
						if (connection.readBuffer.position() >= 16L
								+ hdSend.bodyLength) { // 判断表体是否读完
							((Buffer) connection.readBuffer).flip();
							byte[] tempA = null;
							// A zero or negative length leaves tempA null, which ResponseHandler
							// answers with onError(-1).
							if (hdSend.bodyLength > 0) {
								tempA = new byte[hdSend.bodyLength];
								for (int i=0;i<hdSend.bodyLength;i++) {
									tempA[i] = connection.readBuffer.get(i
											+ 16);
								}
							}
							((Buffer) connection.readBuffer).clear(); // 清空读缓存区
							// 处理读取的结果
							Message msgRead = new Message();
							// 838 is the code ResponseHandler checks for a received body.
							msgRead.what = 838;
							msgRead.obj = tempA;
							if (connection.handler != null) {
								connection.handler.sendMessage(msgRead); // 将已有的结果传给消息
							}
						} else {// 表体还未完全
							try {
								sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

					} else {// 表头还未完全
						try {
							sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

				} else {// 没有数据
					try {
						sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
