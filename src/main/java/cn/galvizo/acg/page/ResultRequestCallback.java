/*
 * Bridges a page request to the page's handler and an optional OperationCallback. onStart shows
 * progress and onFinish dismisses it. When data arrives it posts message code 8 with the request,
 * then parses the response JSON and passes "result" and "message" on, with result 0 counted as
 * success. onFailure and onSuccess stop the page's request, post message code 3 or 7 with the text
 * and packet command, pass the text to the callback and dismiss progress.
 */
package cn.galvizo.acg.page;

import android.os.Message;

import cn.galvizo.acg.page.optional.OperationCallback;
import cn.galvizo.acg.proto.MsgDataRequest;
import cn.galvizo.sky.libs.network.FileTransferListener;
import cn.galvizo.sky.libs.network.packet.Packet;
import cn.galvizo.sky.libs.network.packet.PacketRequest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

class ResultRequestCallback extends FileTransferListener {
	private final OperationCallback callback;
	private final boolean showError;
	final PageImpl page;

	ResultRequestCallback(PageImpl pageImpl, OperationCallback operationCallback, boolean showError) {
		this.page = pageImpl;
		this.callback = operationCallback;
		this.showError = showError;
	}

	@Override
	public void onDataReady(PacketRequest packetRequest) {
		super.onDataReady(packetRequest);
		Message msg = new Message();
		msg.what = 8;
		msg.obj = packetRequest;
		this.page.mHandler.sendMessage(msg);
		if (this.callback != null) {
			// The cast requires every request delivered here to be a MsgDataRequest; any other
			// type throws ClassCastException.
			MsgDataRequest dataRequest = (MsgDataRequest) packetRequest;
			String json = dataRequest.getResponse().getData();
			JSONObject jsonObject;
			try {
				jsonObject = JSON.parseObject(json);
				// getIntValue yields 0 when "result" is missing, so a reply without that field
				// counts as success.
				int result = jsonObject.getIntValue("result");
				String message = jsonObject.getString("message");
				this.callback.onResult(result == 0, message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(String text, Packet packet) {
		super.onFailure(text, packet);
		this.page.stopRequest();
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
		if (this.callback != null) {
			this.callback.onResult(false, text);
		}
		this.page.dismissProgress();
	}

	@Override
	public void onFinish(int progressId) {
		super.onFinish(progressId);
		this.page.dismissProgress();
	}

	@Override
	public void onProgress(long progress) {
	}

	@Override
	public void onStart(int progressId) {
		super.onStart(progressId);
		this.page.showProgress();
	}

	@Override
	public void onSuccess(String text, Packet packet) {
		super.onSuccess(text, packet);
		this.page.stopRequest();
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
		if (this.callback != null) {
			this.callback.onResult(false, text);
		}
		this.page.dismissProgress();
	}

	@Override
	public void onTotalSize(long totalSize) {
	}
}
