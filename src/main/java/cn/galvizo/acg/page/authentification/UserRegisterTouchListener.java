/*
 * Touch listener for UserRegisterPage that consumes every event, so touches on the view it is set
 * on go no further.
 */
package cn.galvizo.acg.page.authentification;

import android.view.MotionEvent;
import android.view.View;

class UserRegisterTouchListener
    implements android.view.View.OnTouchListener
{
	final UserRegisterPage page;

    UserRegisterTouchListener(UserRegisterPage userregisterpage) {
        page = userregisterpage;
    }
    @Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
