/*
 * Returns true for every touch, consuming all events on the view it is set on.
 */
package cn.galvizo.acg.page;

import android.view.MotionEvent;
import android.view.View;

class LoginTouchBlocker implements View.OnTouchListener {
	final LoginPage page;

	LoginTouchBlocker(LoginPage loginPage) { this.page = loginPage; }

	@Override
	public boolean onTouch(View view, MotionEvent event) { return true; }
}
