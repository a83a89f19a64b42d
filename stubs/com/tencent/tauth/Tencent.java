package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Tencent QQ sign-in SDK's Tencent. There is no QQ sign-in service here: login
 * asks for an Activity that handles ACTION_LOGIN and, where none is installed, answers onError.
 * Whatever that Activity returns comes back through onActivityResult, which the host Activity
 * forwards: RESULT_OK with extras "openid" and "access_token" answers onComplete, RESULT_CANCELED
 * onCancel, anything else onError. Nothing signs in by itself.
 */
public class Tencent {
	public static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";
	public static final int REQUEST_LOGIN = 11101;

	final String appId;
	IUiListener listener;
	boolean loggedIn;

	Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		this.listener = listener;
		Intent intent = new Intent(ACTION_LOGIN).putExtra("appid", appId).putExtra("scope", scope);
		if (intent.resolveActivity(activity.getPackageManager()) == null) {
			listener.onError(new UiError(-1, "no QQ sign-in service"));
			return;
		}
		try {
			activity.startActivityForResult(intent, REQUEST_LOGIN);
		} catch (ActivityNotFoundException e) {
			listener.onError(new UiError(-1, e.getMessage()));
		}
	}

	public void logout(Context context) {
		// Only the flag is cleared; the SDK also drops the stored token and openid.
		loggedIn = false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_LOGIN || listener == null)
			return;
		if (resultCode == Activity.RESULT_CANCELED) {
			listener.onCancel();
		} else if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("openid") != null) {
			try {
				// The answer holds only openid and access_token; the SDK's also carries fields
				// such as expires_in, which callers here never get.
				org.json.JSONObject json = new org.json.JSONObject();
				json.put("openid", data.getStringExtra("openid"));
				json.put("access_token", data.getStringExtra("access_token"));
				loggedIn = true;
				listener.onComplete(json);
			} catch (org.json.JSONException e) {
				listener.onError(new UiError(-1, e.getMessage()));
			}
		} else {
			listener.onError(new UiError(resultCode, "sign-in failed"));
		}
	}
}
