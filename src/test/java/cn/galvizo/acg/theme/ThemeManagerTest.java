/*
 * Fetches the day and night themes from ThemeManager and checks their types and that text
 * contrasts with the background the right way round in each. It also checks that text color, item
 * background and divider differ between the two, and checks the day theme's HTML background
 * string.
 */
package cn.galvizo.acg.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

	/**
	 * Weighted brightness with the Rec. 601 weights, from 0 for black to 255 for white; only the
	 * order of two values is used.
	 */
	private static double luminance(int c) {
		return 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
	}

	/** The first getInstance already holds both themes (nothing else calls loadThemes). */
	@Test
	public void dayAndNightThemesAreThereAndDiffer() {
		ThemeManager manager = ThemeManager.getInstance(RuntimeEnvironment.getApplication());
		Theme day = manager.getTheme(0);
		Theme night = manager.getTheme(1);
		assertTrue(day instanceof DayTheme);
		assertTrue(night instanceof NightTheme);

		// Day: dark text on a light page; night: light text on a dark page.
		assertTrue(luminance(day.getTextColor()) < luminance(day.getBackgroundColor()));
		assertTrue(luminance(night.getTextColor()) > luminance(night.getBackgroundColor()));
		assertNotEquals(day.getTextColor(), night.getTextColor());
		assertNotEquals(day.getItemBackgroundRes(), night.getItemBackgroundRes());
		assertNotEquals(day.getDividerDrawable(true), night.getDividerDrawable(true));
		assertEquals("#F5F5F5", day.getHtmlBackgroundColor());
	}
}
