/*
 * Text callback: onSuccess gets fresh bodies, and onNotModified gets cached text.
 */
package cn.galvizo.sky.libs.network;

public class StringResponseCallback extends BaseCallback {
	public void onSuccess(String s) {
	}
	
	public void onNotModified(String cached) {
	}
}
