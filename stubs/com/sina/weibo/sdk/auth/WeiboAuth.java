package com.sina.weibo.sdk.auth;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the Sina Weibo SDK's WeiboAuth. The Weibo authorization page cannot be reached
 * here, so anthorize answers the listener with a WeiboException; nothing signs in by itself.
 */
public class WeiboAuth {
	final Context context;
	final String appKey;
	final String redirectUrl;
	final String scope;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		this.context = context;
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}

	public void anthorize(WeiboAuthListener listener) {
		// Unlike the SDK, the listener is answered at once, before anthorize returns, and no page
		// opens.
		listener.onWeiboException(new WeiboException("Weibo authorization is not available: " + redirectUrl));
	}
}
