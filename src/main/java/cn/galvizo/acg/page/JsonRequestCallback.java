/*
 * Forwards JSON request events to the page. onStart shows progress, and both JSON delivery paths
 * post message code 4 with the data to the page's handler. A failure posts message code 3 with the
 * error text and packet command, then dismisses progress, which onFinish also does.
 */
package cn.galvizo.acg.page;

import android.os.Message;

import cn.galvizo.sky.libs.network.JsonResponseCallback;
import cn.galvizo.sky.libs.network.data.JsonData;
import cn.galvizo.sky.libs.network.packet.Packet;

class JsonRequestCallback extends JsonResponseCallback {
	private final boolean showError;
	final PageImpl page;

	JsonRequestCallback(PageImpl pageImpl, boolean showError) {
		this.page = pageImpl;
		this.showError = showError;
	}

	@Override
	public void onFailure(String text, Packet packet) {
		super.onFailure(text, packet);
		Message msg = new Message();
		msg.what = 3;
		// arg1 becomes -1 when showError is false and otherwise keeps the new Message's default of
		// 0. arg2 stays 0 when no packet is given.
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
	public void onFinish(int progressId) {
		super.onFinish(progressId);
		this.page.dismissProgress();
	}

	@Override
	public void onJsonReceived(JsonData data) {
		super.onJsonReceived(data);
		Message msg = new Message();
		msg.what = 4;
		msg.obj = data;
		this.page.mHandler.sendMessage(msg);
	}

	@Override
	public void onJsonReceivedPlain(JsonData data) {
		super.onJsonReceivedPlain(data);
		Message msg = new Message();
		msg.what = 4;
		msg.obj = data;
		this.page.mHandler.sendMessage(msg);
	}

	@Override
	public void onStart(int progressId) {
		super.onStart(progressId);
		this.page.showProgress();
	}
}
