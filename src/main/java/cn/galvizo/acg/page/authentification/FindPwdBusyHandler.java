/*
 * Receives calls from the password web page's script and posts the busy overlay show and hide to
 * the UI thread, since these calls arrive on another thread; SubmitEnd also shows the message.
 */
package cn.galvizo.acg.page.authentification;

import android.webkit.JavascriptInterface;

/**
 * 找回密码网页的"external"接口：提交开始时显示遮罩，结束时隐藏并提示结果
 */
class FindPwdBusyHandler {
	final FindPwdPage page;

	FindPwdBusyHandler(FindPwdPage page) {
		this.page = page;
	}

	@JavascriptInterface
	public void SubmitBegin() {
		page.getActivity().runOnUiThread(new ShowBusyRunnable(this));
	}

	@JavascriptInterface
	public void SubmitEnd(final String message) {
		page.getActivity().runOnUiThread(new HideBusyRunnable(this));
		page.showTip(message);
	}
}
