/*
 * Listener for binary transfers adding total-size, progress and data-ready hooks; the
 * PacketRequest overload casts and forwards to the BaseHandler one.
 */
package cn.galvizo.sky.libs.network;

import cn.galvizo.sky.libs.network.handler.BaseHandler;
import cn.galvizo.sky.libs.network.packet.PacketRequest;

public class FileTransferListener extends BaseCallback {
	public void onTotalSize(long totalSize) {
	}
	
	public void onProgress(long progress) {
	}
	
	public void onDataReady(PacketRequest packet) {
		onDataReady((BaseHandler) packet);
	}

	public void onDataReady(BaseHandler handler) {
	}
}
