/*
 * Turns Weibo auth callbacks into LoginCallback calls using the same codes as the QQ path: -2 for
 * a cancel and -1 for an SDK exception.
 */
package cn.galvizo.acg.login;

import android.os.Bundle;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboLoginListener implements WeiboAuthListener {
	final WeiboLogin owner;
	
	WeiboLoginListener(WeiboLogin owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancel() {
		if (owner.callback != null)
			owner.callback.onFailure(-2);
	}

	@Override
	public void onComplete(Bundle values) {
		// The token and uid come from the returned bundle. The uid goes under "login_ret_openid",
		// so callers treat both providers the same way.
		Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(values);
		String token = mAccessToken.getToken();
        String uid = mAccessToken.getUid();
        JSONObject bundle = new JSONObject();
		try {
			bundle.put("login_ret_openid", uid);
			bundle.put("login_ret_token", token);
			if (owner.callback != null)
				owner.callback.onSuccess(bundle);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onWeiboException(WeiboException e) {
		if (owner.callback != null)
			owner.callback.onFailure(-1);
	}
}
