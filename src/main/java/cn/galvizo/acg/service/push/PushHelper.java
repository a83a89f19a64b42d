/*
 * Keeps one boolean per push list in the acg_push_flags SharedPreferences file, and start
 * initialises JPushManager with the application context. alert sets every flag in KEYS and sends a
 * red-point refresh broadcast limited to this app's own package; callers read the flags with
 * hasNewPush and clear them with setFlag.
 */
package cn.galvizo.acg.service.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.galvizo.acg.input.JPushManager;

/**
 * 推送开关与新推送标记（红点）。标记按列表分类保存："msg" 消息、"alarm" 个股预警、"zuhe" 组合；
 * key 为 null 时表示任意一类。
 */
public class PushHelper {

	static final String[] KEYS = { "msg", "alarm", "zuhe" };

	private final Context context;

	public PushHelper(Context context) {
		this.context = context;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("acg_push_flags", Context.MODE_PRIVATE);
	}

	// 开启push推送
	public void start() {
		JPushManager.init(context.getApplicationContext());
	}

	// 收到推送：各列表标记为有新推送，并通知红点刷新
	public void alert() {
		SharedPreferences.Editor editor = prefs(context).edit();
		for (String key : KEYS) {
			editor.putBoolean(key, true);
		}
		// commit writes synchronously, so the flags are stored before the broadcast is sent.
		editor.commit();
		context.sendBroadcast(new Intent("cn.galvizo.acg.BCDC_RED_POINT_UPDATE").setPackage(context.getPackageName()));
	}

	public static boolean hasNewPush(Context context, String key) {
		SharedPreferences sp = prefs(context);
		if (key != null) {
			return sp.getBoolean(key, false);
		}
		for (String k : KEYS) {
			if (sp.getBoolean(k, false)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isPushOpen(Context context, String key) {
		return hasNewPush(context, key);
	}

	public static void setFlag(Context context, String key, boolean flag) {
		prefs(context).edit().putBoolean(key, flag).commit();
	}
}
