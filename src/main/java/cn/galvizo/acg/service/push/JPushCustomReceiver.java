/*
 * Receives JPush broadcasts and branches on the intent action: most actions are only logged, while
 * a custom message carries a JSON extra whose type, together with AppConfig flags, decides whether
 * a local notification is posted. Posted notifications open SecurityHome, and a static counter
 * gives each its own id and request code so earlier ones stay visible.
 */
package cn.galvizo.acg.service.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import cn.galvizo.acg.R;
import cn.galvizo.acg.SecurityHome;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.input.AppLog;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义 JPush 接收器
 */
public class JPushCustomReceiver extends BroadcastReceiver {

	/**
	 * Shared by every receiver instance and advanced after each notify, so ids run 0, 1, 2 within
	 * one process.
	 */
	private static int notificationId = 0;

	/**
	 * Built lazily from the context of the first custom message and reused while this receiver
	 * instance lives.
	 */
	private PushHelper notifier = null;


	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			AppLog.log("JPush", "[JPushCustomReceiver] 接收Registration Id : "
					+ bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			AppLog.log("JPush", "[JPushCustomReceiver] 接收到推送下来的自定义消息"
					+ " EXTRA_EXTRA:" + bundle.getString(JPushInterface.EXTRA_EXTRA));

			//解析json
			String jsdata=bundle.getString(JPushInterface.EXTRA_EXTRA);
			try {
				JSONObject json=JSONObject.parseObject(jsdata);

				// Stays -1 when the JSON has no type key, so no branch matches and only the alert
				// below runs.
				int type = -1;
				if (json.containsKey("type")) {
					type = json.getIntValue("type");
				}

				if(type==1){
					// Type 1 is shown only when neither the debug nor the release flag is set,
					// with inst as the body; a null title skips the notification.
					if (!AppConfig.isDebug && !AppConfig.isRelease && json.containsKey("data")) {

						JSONObject data = json.getJSONObject("data");

						String title = data.getString("title");
						String inst = data.getString("inst");
						if (title != null) {
							showNotification(context,title,inst,null);
						}
					}
				}else if(type==3){
					if (!AppConfig.isDebug && json.containsKey("data")) {

						JSONObject data = json.getJSONObject("data");

					}
				}
				//个股预警
				else if (type==4){
					// Types 4 and 5 need only the release flag off, and use a fixed heading with
					// the data title as body.
					if (!AppConfig.isRelease && json.containsKey("data")) {
						JSONObject data = json.getJSONObject("data");

						String title = data.getString("title");
						if (title != null) {
							showNotification(context,"个股预警",title,null);
						}
					}
				}
				//买吧操作
				else if(type==5){
					if (!AppConfig.isRelease && json.containsKey("data")) {
						JSONObject data = json.getJSONObject("data");

						String title = data.getString("title");
						if (title != null) {
							showNotification(context,"买吧操作",title,null);
						}
					}
				}

				// Reached for every message that parses, whatever its type and whether or not a
				// notification was shown; an exception earlier in the try skips it.
				if (notifier == null) {
					notifier = new PushHelper(context);
				}

				notifier.alert();
			}catch (Exception e){


			}


		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			AppLog.log("JPush", "[JPushCustomReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

			AppLog.log("JPush", "[JPushCustomReceiver] 用户点击打开了通知");
			
		} else if(JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			AppLog.log("JPush", "[JPushCustomReceiver] 用户收到到RICH PUSH CALLBACK: " 
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));
			
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			
		} else {
			AppLog.log("JPush", "[JPushCustomReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	@SuppressLint("NewApi")
	private void showNotification(Context context,String title, String message, String soundPath) {


		// Nothing is posted unless AppConfig marks a new version, so every notification branch
		// above also depends on this flag.
		if(AppConfig.isNewVersion==false){
			return;
		}
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		Resources res = context.getResources();
		Intent notificationIntent = new Intent(context, SecurityHome.class);
		// Using the current counter as request code with FLAG_UPDATE_CURRENT gives each
		// notification its own PendingIntent rather than rewriting one shared intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Notification.Builder mBuilder = new Notification.Builder(context);

		mBuilder.setContentIntent(contentIntent)
				.setSmallIcon(R.drawable.stat_jpush)
				.setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.jpush_ic_launcher))
				.setWhen(when)
				.setAutoCancel(true)
				.setTicker("爱炒股:" + title)
				.setContentTitle(title)
				.setContentText(message);

		Notification notification = mBuilder.build();

		// Only a sound URI inside the app's raw resources is used; any other path, including the
		// null that all callers here pass, falls back to the default sound.
		if (soundPath != null && soundPath.startsWith("android.resource://cn.galvizo.acg/raw/")) {
			notification.sound = Uri.parse(soundPath);
		} else {
			notification.defaults = Notification.DEFAULT_SOUND;
		}

		// Post-increment: the notification takes the same id its PendingIntent used, then the
		// counter moves on for the next one.
		nm.notify(notificationId++, notification);
		
	}

	

}
