/*
 * Checks the debounce in EffectiveClickListener: a tap within MIN_INTERVAL of the last accepted
 * one is dropped. idleFor moves Robolectric's clock, which the listener's timing follows.
 */
package cn.galvizo.acg.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffectiveClickListenerTest {

	private int clicks = 0;

	@Test
	public void aSecondTapInsideTheWindowIsDropped() {
		View button = new View(RuntimeEnvironment.getApplication());
		button.setOnClickListener(new EffectiveClickListener() {
			@Override
			public void onClickEffective(View v) {
				clicks++;
			}
		});
		button.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(EffectiveClickListener.MIN_INTERVAL - 1));
		button.performClick();
		assertEquals(1, clicks);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		// This tap is exactly MIN_INTERVAL after the first and counts, so the window runs from the
		// last accepted click, the dropped tap does not restart it, and a gap of MIN_INTERVAL
		// itself is enough.
		button.performClick();
		assertEquals(2, clicks);
	}
}
