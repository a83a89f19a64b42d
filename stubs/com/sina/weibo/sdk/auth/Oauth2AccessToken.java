package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * Stand-in for the Sina Weibo SDK's Oauth2AccessToken: the token and uid of an authorization
 * answer (Bundle keys "access_token" and "uid").
 */
public class Oauth2AccessToken {
	private String token = "";
	private String uid = "";

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken t = new Oauth2AccessToken();
		// Only token and uid are read; the SDK also reads expires_in.
		if (values != null) {
			t.token = values.getString("access_token", "");
			t.uid = values.getString("uid", "");
		}
		return t;
	}

	public String getToken() {
		return token;
	}

	public String getUid() {
		return uid;
	}
}
