/*
 * Receives calls from the registration web page's script; these methods run on a thread other than
 * the UI thread, so the overlay changes and the page finish are posted with runOnUiThread.
 */
package cn.galvizo.acg.page.authentification;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

/**
 * 注册网页的"external"接口：提交开始时显示遮罩，结束时隐藏、提示，成功则把账号交回登录页
 */
class BusyHandler {
	final UserRegisterPage page;

	BusyHandler(UserRegisterPage page) {
		this.page = page;
	}

	@JavascriptInterface
	public void SubmitBegin() {
		page.getActivity().runOnUiThread(new UserRegisterShowBusyRunnable(this));
	}

	@JavascriptInterface
	public void SubmitEnd(int retCode, String message, final String user) {
		page.getActivity().runOnUiThread(new HideBusyTask2(this));
		page.showTip(message);
		// retCode 0 is success: the page returns result -1 with the registered user name under
		// "user" and closes.
		if (retCode == 0) {
			page.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Bundle data = new Bundle();
					data.putString("user", user);
					page.setResult(-1, data);
					page.finish();
				}
			});
		}
	}
}
