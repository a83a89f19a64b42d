/*
 * Disables its view at once and posts a DeferredEnableTask to that view, to run after the delay.
 */
package cn.galvizo.sky.libs.widget;

import android.view.View;

/**
 * Turns a view off and back on after a delay, e.g. to stop a button being tapped twice.
 */
public class EnableTaskOwner {

	View owner;

	public EnableTaskOwner(View owner) {
		this.owner = owner;
	}

	public void disableFor(long delayMillis) {
		owner.setEnabled(false);
		// Each call posts another task; tasks posted earlier are not removed.
		owner.postDelayed(new DeferredEnableTask(this), delayMillis);
	}
}
