/*
 * Turns bodies from ReadThread into listener calls and then closes the connection. A status byte
 * of 1 means the body carries a little-endian length, that many bytes of UTF-8 host, and a
 * little-endian two-byte port. Any other status goes to onError, and missing or malformed data
 * gives onError(-1). Runs on the thread whose Looper the handler was created on.
 */
package cn.galvizo.acg.socket;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;

/**
 * 网络接收处理器
 */
class ResponseHandler extends Handler {

	final SocketClient client;

    ResponseHandler(SocketClient client) {
		this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 838) {
            byte[] bodyRead = (byte[]) msg.obj;
            
            if (bodyRead != null) {
            	byte status = bodyRead[0];
				 if (status == 1) {
					byte[] pubBytes = new byte[2];
					int length = -1;
					if (bodyRead.length >= 3) {
						System.arraycopy(bodyRead, 1, pubBytes, 0, 2);
						length = LittleEndianUtil.readShort(pubBytes) & 0xffff;
					}
					// Needs 1 status byte, 2 length bytes, the host bytes and 2 port bytes. A
					// length of 9 requires 14 bytes, with the port at indexes 12 and 13. A body
					// under 3 bytes leaves length at -1 and fails here.
					if (length >= 0 && bodyRead.length >= (2 + length + 3)) {
						byte[] hostBytes = new byte[length];
						System.arraycopy(bodyRead, 3, hostBytes, 0, length);
						String host = null;
						try {
							host = new String(hostBytes, "utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
							host = "";
						}
						// 读取port
						byte[] b = new byte[2];
						System.arraycopy(bodyRead, 3+length, b, 0, 2);
						int port = LittleEndianUtil.readShort(b) & 0xffff;
						// An empty host or a port of 0 counts as an error.
						if (host == null || host.equals("") || port == 0) {
							if (client.listener != null) {
								client.listener.onError(-1);
							}
						}else{
							if (client.listener != null) {
								client.listener.onData(host, port);
							}
						}
					}else{
						if (client.listener != null) {
							client.listener.onError(-1);
						}
					}
				} else {
					if (client.listener != null) {
						client.listener.onError(status);
					}
				}
            }else{
            	if (client.listener != null) {
            		client.listener.onError(-1);
            	}
            }
        }else if(msg.what == 839){
        	if (client.listener != null) {
        		client.listener.onError(-1);
        	}
        }
        // Runs for every message, whatever its code, so each response ends the connection.
        client.connection.close();
    }
}
