package cn.galvizo.sky.libs.sliding;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.galvizo.sky.libs.widget.SlidingMenu;

public class SlidingHelper {

	private Activity activity;
	private View menuView, contentView;
	SlidingMenu menu;
	private boolean contentLocked = false;
	private boolean initialized = false;

	private boolean defaultMode = true;

	public SlidingHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Must run before setBehindContentView, which dereferences menu.
	 */
	public void createMenu(Bundle savedInstanceState) {
		menu = new SlidingMenu(activity);
	}

	/**
	 * This should be called as soon as possible in the onCreate method after
	 * setContent and setBehindContent
	 * 
	 * @param savedInstanceState
	 */
	public void finishSetup(Bundle savedInstanceState) {
		// setContentView ignores its view while contentLocked is set, which leaves contentView
		// null and makes this throw.
		if (menuView == null || contentView == null)
			throw new IllegalStateException(
					"Both setBehindContentView must be called "
							+ "in onCreate in addition to setContentView.");
		initialized = true;
		// attach mode: 0 in default mode, 1 otherwise
		menu.a(activity, defaultMode ? 0 : 1);
		boolean open = false;
		boolean secondary = false;

		if (savedInstanceState != null) {
			open = savedInstanceState.getBoolean("SlidingModuleHelper.open");
			secondary = savedInstanceState
					.getBoolean("SlidingModuleHelper.secondary");

		}
		// Restore is posted rather than run directly, so it happens after the current message
		// finishes. Both flags stay false with no saved state, so the menu ends up closed.
		new Handler().post(new RestoreRunnable(this, open, secondary));
	}

	/**
	 * Finds the menu view dynamically. This is essentially the same as
	 * findViewById
	 * 
	 * @param id
	 *            The view id
	 * @return The view if it is in the menu, null otherwise
	 */
	public View findMenuViewById(int id) {
		if (menu != null) {
			View v = menu.findViewById(id);
			if (v != null)
				return v;
		}
		return null;
	}

	public void saveState(Bundle outState) {
		// Keys must stay identical to the ones finishSetup reads back.
		outState.putBoolean("SlidingModuleHelper.open", menu.d());
		outState.putBoolean("SlidingModuleHelper.secondary", menu.e());
	}

	public void setContentView(View v, ViewGroup.LayoutParams ps) {
		if(!contentLocked)
			contentView = v;
	}

	/**
	 * Throws NullPointerException unless createMenu ran first.
	 */
	public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams) {
		menuView = view;
		menu.setMenu(menuView);
	}

	public SlidingMenu getSlidingMenu() {
		return menu;
	}

	/**
	 * Shows the menu
	 * 
	 */
	public void showMenu() {
		menu.c();
	}

	/**
	 * Shows the content
	 */
	public void showContent() {
		menu.b();
	}

	/**
	 * Handles key events. Only handled if the menu is open. Should be forwarded
	 * from the activity that is using this helper.
	 * 
	 * @param keyCode
	 *            As in Activity.onKeyDown
	 * @param event
	 *            As in Activity.onKeyDown
	 * @return True if the event was handled, false otherwise.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the menu only while menu.d() is true; otherwise the activity gets the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && menu.d()) {
			showContent();
			return true;
		}
		return false;
	}


}
