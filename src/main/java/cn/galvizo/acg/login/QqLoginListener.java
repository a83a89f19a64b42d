/*
 * Turns the QQ SDK's callbacks into LoginCallback calls. A cancel gives -2 and an error -1. On
 * completion, the openid and access token are passed on under the keys shared with the Weibo path.
 */
package cn.galvizo.acg.login;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqLoginListener implements IUiListener {
	final QqLogin owner;
	
	QqLoginListener(QqLogin owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancel() {
		if (owner.callback != null)
			owner.callback.onFailure(-2);
	}

	@Override
	public void onComplete(Object response) {
		// The SDK session is logged out right away; only the openid and token are passed on.
		owner.tencent.logout(owner.context);
		// The SDK's org.json response is parsed again into a fastjson object from its string form.
		JSONObject obj = JSON.parseObject(((org.json.JSONObject)response).toString());
		JSONObject bundle = new JSONObject();
		try {
			bundle.put("login_ret_openid", obj.get("openid"));
			bundle.put("login_ret_token", obj.get("access_token"));
			if (owner.callback != null)
				owner.callback.onSuccess(bundle);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(UiError result) {
		if (owner.callback != null)
			owner.callback.onFailure(-1);
	}
}
