package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent. No analytics service is reached: events
 * are only written to the log.
 */
public class MobclickAgent {
	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		Log.d("MobclickAgent", eventId + " " + map);
	}
}
