/*
 * Starts a QQ login through the Tencent SDK and forwards the result to the caller's LoginCallback
 * through QqLoginListener; the SDK instance and the listener are created on the first login and
 * reused.
 */
package cn.galvizo.acg.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.tauth.Tencent;

public class QqLogin {
	public Tencent tencent = null;
	public QqLoginListener listener = null;
	
	Context context = null;		
	LoginCallback callback = null;
	
	QqLogin(Context context) {
		this.context = context;
	}
	
	/**
	 * Each call replaces the callback, so only the latest caller gets the result.
	 */
	public void login(Activity activity, LoginCallback callback) {
		this.callback = callback;
		
		if (this.listener == null)
			this.listener = new QqLoginListener(this);
		if (this.tencent == null) {
			this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.context);
		}
		tencent.login(activity, "get_simple_userinfo", listener);
	}
	
	/**
	 * The activity's results must be relayed here for the SDK to report back; call it only after
	 * login has created the SDK instance.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		tencent.onActivityResult(requestCode, resultCode, data);
	}
}
