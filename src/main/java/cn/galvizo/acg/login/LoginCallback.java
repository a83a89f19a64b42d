/*
 * Receives a login's openid and token object, or -1 for an error and -2 for a cancel.
 */
package cn.galvizo.acg.login;

import com.alibaba.fastjson.JSONObject;

public interface LoginCallback {
	void onSuccess(JSONObject response);	
	void onFailure(int errCode);	
}
