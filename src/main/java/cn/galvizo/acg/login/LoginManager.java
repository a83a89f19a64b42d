/*
 * Keeps one lazily created holder for the QQ and Weibo login helpers. Each helper is built on the
 * first call that passes a context and reused after that, so contexts passed later are ignored.
 */
package cn.galvizo.acg.login;

import android.content.Context;

public class LoginManager {
	private static LoginManager instance = null;
	
	private QqLogin qqLogin = null;
	private WeiboLogin weiboLogin = null;
	
	public static LoginManager getInstance() {
		if (LoginManager.instance == null)
			LoginManager.instance = new LoginManager();
		return LoginManager.instance;
	}
	
	/**
	 * Returns null until getQqLogin(Context) has run.
	 */
	public QqLogin getQqLogin() {
		return qqLogin;
	}
	
	public QqLogin getQqLogin(Context context) {
		if (this.qqLogin == null)
			qqLogin = new QqLogin(context);
		return qqLogin;
	}
	
	public WeiboLogin getWeiboLogin(Context context) {
		if (this.weiboLogin == null)
			weiboLogin = new WeiboLogin(context);
		return weiboLogin;
	}
}
