/*
 * Hands JPush custom messages to the app and checks the receiver's work: a type 1 message becomes
 * a notification with its title and inst text, sets the flag PushHelper.hasNewPush reports and
 * sends the red-point broadcast. With AppConfig.isRelease set, no notification appears, but the
 * flag for the "alarm" key is still raised.
 */
package cn.galvizo.acg.service.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.galvizo.acg.data.AppConfig;
import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JPushCustomReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Scans every broadcast the application has sent so far, as recorded by its Robolectric
	 * shadow, for the red-point action.
	 */
	private boolean redPointSent() {
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if ("cn.galvizo.acg.BCDC_RED_POINT_UPDATE".equals(i.getAction()))
				return true;
		return false;
	}

	@After
	public void reset() {
		// isRelease is a static field, so it is put back after each test to keep one test's
		// setting from reaching another.
		AppConfig.isRelease = false;
	}

	@Test
	public void typeOnePushShowsNotificationAndRaisesNewPushFlag() {
		assertFalse(PushHelper.hasNewPush(app, null));
		JPushInterface.deliverMessage(app, "{\"type\":1,\"data\":{\"title\":\"早盘提示\",\"inst\":\"沪指高开\"}}");
		// Runs anything the receiver posted to the main looper before the notification manager is
		// inspected.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, shadowOf(notifications()).size());
		Notification n = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals("早盘提示", shadowOf(n).getContentTitle());
		assertEquals("沪指高开", shadowOf(n).getContentText());
		assertTrue(PushHelper.hasNewPush(app, null));
		assertTrue(redPointSent());
	}

	@Test
	public void releaseFlagSuppressesNotificationButNotNewPushFlag() {
		AppConfig.isRelease = true;
		JPushInterface.deliverMessage(app, "{\"type\":4,\"data\":{\"title\":\"600000 涨幅超过 5%\"}}");
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(0, shadowOf(notifications()).size());
		assertTrue(PushHelper.hasNewPush(app, "alarm"));
	}
}
