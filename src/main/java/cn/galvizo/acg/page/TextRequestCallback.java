/*
 * Forwards string request results to the page's handler. Plain successes and not-modified replies
 * both post message code 5 with the text. A success with a packet posts code 7 and a failure code
 * 3, each with the packet command and an arg1 of -1 when showError is false, and both dismiss
 * progress. onStart and onFinish only call the superclass, so this callback never shows progress
 * itself.
 */
package cn.galvizo.acg.page;

import android.os.Message;

import cn.galvizo.sky.libs.network.StringResponseCallback;
import cn.galvizo.sky.libs.network.packet.Packet;

class TextRequestCallback extends StringResponseCallback {
	private final boolean showError;
	final PageImpl page;

	TextRequestCallback(PageImpl pageImpl, boolean showError) {
		this.page = pageImpl;
		this.showError = showError;
	}

	@Override
	public void onFailure(String text, Packet packet) {
		super.onFailure(text, packet);
		Message msg = new Message();
		msg.what = 3;
		if (!this.showError) {
			msg.arg1 = -1;
		}
		if (packet != null) {
			msg.arg2 = packet.getCommand();
		}
		msg.obj = text;
		this.page.mHandler.sendMessage(msg);
		this.page.dismissProgress();
	}

	@Override
	public void onFinish(int progressId) { super.onFinish(progressId); }

	@Override
	public void onNotModified(String text) {
		super.onNotModified(text);
		Message msg = new Message();
		msg.what = 5;
		msg.obj = text;
		this.page.mHandler.sendMessage(msg);
	}

	@Override
	public void onStart(int progressId) {
		super.onStart(progressId);
	}

	@Override
	public void onSuccess(String text) {
		super.onSuccess(text);
		Message msg = new Message();
		msg.what = 5;
		msg.obj = text;
		this.page.mHandler.sendMessage(msg);
	}

	@Override
	public void onSuccess(String text, Packet packet) {
		super.onSuccess(text, packet);
		Message msg = new Message();
		msg.what = 7;
		if (!this.showError) {
			msg.arg1 = -1;
		}
		if (packet != null) {
			msg.arg2 = packet.getCommand();
		}
		msg.obj = text;
		this.page.mHandler.sendMessage(msg);
		this.page.dismissProgress();
	}
}
