/*
 * Starts a Weibo OAuth authorization and passes its result through WeiboLoginListener to the
 * caller's LoginCallback. The auth object and the listener are built once and reused.
 */
package cn.galvizo.acg.login;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.auth.WeiboAuth;

public class WeiboLogin {
	public WeiboAuth weiboAuth = null;
	public WeiboLoginListener listener = null;

	private Context context = null;		
	LoginCallback callback = null;
	
	WeiboLogin(Context context) {
		this.context = context;
	}
	
	/**
	 * Each call replaces the callback, so only the latest caller is notified.
	 */
	public void login(Activity activity, LoginCallback callback) {
		this.callback = callback;
		
		if (this.listener == null)
			this.listener = new WeiboLoginListener(this);
		if (this.weiboAuth == null) {
			this.weiboAuth = new WeiboAuth(this.context, "YOUR_WEIBO_APP_KEY", 
				"https://api.weibo.com/oauth2/default.html", "");
		}
		weiboAuth.anthorize(listener);
	}
}
