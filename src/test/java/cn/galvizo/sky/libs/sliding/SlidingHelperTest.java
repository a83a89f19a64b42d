/*
 * Builds a SlidingHelper on a plain Robolectric activity in the order its setup needs: createMenu,
 * then both content views, then finishSetup. The resulting SlidingMenu is then driven by direct
 * calls, back key presses and synthetic touch events. The opened and drag-start callbacks append
 * to heard, and idle advances the main looper a full second so scroll animations finish before
 * state is read. A state Bundle saved while the menu is open is fed to a second helper.
 */
package cn.galvizo.sky.libs.sliding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.galvizo.sky.libs.widget.DragStartCallback;
import cn.galvizo.sky.libs.widget.OpenedCallback;
import cn.galvizo.sky.libs.widget.SlidingMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SlidingHelperTest {

	private final List<String> heard = new ArrayList<String>();

	/**
	 * The same saved bundle goes to both createMenu and finishSetup, and the menu view gets id 7
	 * so findMenuViewById can be checked.
	 */
	private SlidingHelper start(Bundle saved) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SlidingHelper helper = new SlidingHelper(activity);
		helper.createMenu(saved);
		FrameLayout content = new FrameLayout(activity);
		activity.setContentView(content);
		helper.setContentView(content, null);
		TextView menu = new TextView(activity);
		menu.setId(7);
		helper.setBehindContentView(menu, null);
		helper.finishSetup(saved);
		helper.getSlidingMenu().setOnOpenedListener(new OpenedCallback() {
			public void onOpen() {
				heard.add("idle");
			}
		});
		helper.getSlidingMenu().setOnDragStartListener(new DragStartCallback() {
			public void onDragStart() {
				heard.add("drag");
			}
		});
		idle();
		return helper;
	}

	private void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void menuOpensClosesOnBackAndComesBackOpenFromSavedState() {
		SlidingHelper helper = start(null);
		SlidingMenu menu = helper.getSlidingMenu();
		assertFalse(menu.d());
		assertTrue(helper.findMenuViewById(7) instanceof TextView);
		helper.showMenu();
		idle();
		assertTrue(menu.d());
		// The content sits three levels below the menu: its parent and that parent's parent wrap
		// it inside SlidingMenu.
		assertTrue(menu.getContent().getParent().getParent().getParent() == menu);
		Bundle state = new Bundle();
		// Saved while the menu is open, so the bundle carries the state that start restores at the
		// end.
		helper.saveState(state);
		// Back is consumed while the menu is open and closes it; once the menu is closed, back is
		// not consumed.
		assertTrue(helper.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		idle();
		assertFalse(menu.d());
		assertFalse(helper.onKeyDown(KeyEvent.KEYCODE_BACK, null));

		assertTrue(start(state).getSlidingMenu().d());
	}

	@Test
	public void draggingTheContentFromTheEdgeOpensTheMenu() {
		SlidingMenu menu = start(null).getSlidingMenu();
		// Clears the callbacks heard during setup, so only the drag's own callbacks remain.
		heard.clear();
		long down = SystemClock.uptimeMillis();
		// Five events 100 ms apart at y 200: a down at x 5 near the left edge, three moves, and an
		// up at x 260.
		float[] xs = { 5, 40, 120, 200, 260 };
		for (int i = 0; i < xs.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP
					: MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(down, down + i * 100, action, xs[i], 200, 0);
			menu.dispatchTouchEvent(e);
			e.recycle();
		}
		idle();
		assertTrue(menu.d());
		// The drag-start callback fires before the opened callback.
		assertEquals("[drag, idle]", heard.toString());
	}

}
