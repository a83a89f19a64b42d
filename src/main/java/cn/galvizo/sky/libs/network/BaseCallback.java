/*
 * Base callback whose four lifecycle hooks do nothing, so subclasses override only the ones they
 * need.
 */
package cn.galvizo.sky.libs.network;

import cn.galvizo.sky.libs.network.packet.Packet;

public class BaseCallback {
	public void onStart(int what) {
		
	}

	public void onSuccess(String s, Packet packet) {
	}

	public void onFinish(int what) {
		
	}

	public void onFailure(String error, Packet packet) {
	}
}
