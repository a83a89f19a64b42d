package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Set;

/**
 * Stand-in for the JPush push SDK's JPushInterface. There is no push server: init, debug mode,
 * alias and tags are only kept, and deliverMessage hands a custom message (what a test or the
 * start passes) to the app's receivers as the SDK's broadcast.
 */
public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	static Context context;
	static boolean debug;
	static String alias = "";
	static Set<String> tags;

	/**
	 * Unlike JPush's init, nothing is registered or started here, so no ACTION_REGISTRATION_ID or
	 * ACTION_CONNECTION_CHANGE broadcast ever reaches the app's receivers.
	 */
	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static void setDebugMode(boolean flag) {
		debug = flag;
	}

	public static void setAliasAndTags(Context ctx, String a, Set<String> t) {
		alias = a;
		tags = t;
		if (debug)
			Log.d("JPush", "alias=" + a + " tags=" + t);
	}

	/** Broadcasts a custom message to this app, as the SDK does when one arrives. */
	public static void deliverMessage(Context ctx, String extra) {
		Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
		intent.setPackage(ctx.getPackageName());
		intent.putExtra(EXTRA_EXTRA, extra);
		ctx.sendBroadcast(intent);
	}
}
