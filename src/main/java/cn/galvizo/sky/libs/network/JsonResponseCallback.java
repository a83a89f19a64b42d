/*
 * JSON callback: onJsonReceived gets parsed data, and onJsonReceivedPlain gets unparsed cached
 * data.
 */
package cn.galvizo.sky.libs.network;

import cn.galvizo.sky.libs.network.data.JsonData;

public class JsonResponseCallback extends BaseCallback {
	public void onJsonReceived(JsonData data) {
		
	}
	
	public void onJsonReceivedPlain(JsonData data) {
		
	}
}
