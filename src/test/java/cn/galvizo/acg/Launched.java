package cn.galvizo.acg;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The activities and services a test launches, and their end before the test returns, so that
 * nothing the test started (a request, a refresh, a message it posts) runs in the next test.
 */
public final class Launched {

	private static final List<Runnable> ends = new ArrayList<Runnable>();

	private Launched() {
	}

	/** Robolectric.buildActivity(type, intent).setup(), ended by end(). */
	public static <T extends Activity> ActivityController<T> setup(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		ends.add(0, controller::close);
		return controller;
	}

	/** Robolectric.buildService(type, intent).create(), destroyed by end(). */
	public static <T extends Service> T create(Class<T> type, Intent intent) {
		ServiceController<T> controller = Robolectric.buildService(type, intent).create();
		ends.add(controller::destroy);
		return controller.get();
	}

	/**
	 * Destroys what the test launched (the newest activity first, then the services), so their
	 * pages and timers stop, then runs the main looper until no other thread is in the app's code
	 * or holds a timer task that is due, so what is in flight ends and what it posts runs here.
	 * Call it before the test stops its servers.
	 */
	public static void end() throws InterruptedException {
		try {
			for (Runnable end : ends) {
				end.run();
			}
		} finally {
			ends.clear();
		}
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		long until = System.currentTimeMillis() + 30000;
		for (int quiet = 0; quiet < 2; Thread.sleep(20)) {
			main.idle();
			String busy = main.isIdle() ? busy() : "the main looper";
			quiet = busy == null ? quiet + 1 : 0;
			if (busy != null && System.currentTimeMillis() > until) {
				fail("still running after the test: " + busy);
			}
		}
	}

	/** A thread (not this one, nor a stand-in server's) in the app's code or with a timer task due. */
	private static String busy() {
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			Thread thread = t.getKey();
			if (thread == Thread.currentThread()) {
				continue;
			}
			if (thread.getName().startsWith("Timer-") && thread.getState() == Thread.State.TIMED_WAITING) {
				return thread.getName() + " with a task due";
			}
			String app = null;
			for (StackTraceElement frame : t.getValue()) {
				if (frame.getClassName().startsWith("cn.galvizo.acg.stub.")) {
					app = null;
					break;
				}
				if (app == null && frame.getClassName().startsWith("cn.galvizo.")) {
					app = thread.getName() + " at " + frame;
				}
			}
			if (app != null) {
				return app;
			}
		}
		return null;
	}
}
