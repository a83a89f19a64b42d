/*
 * Touch listener that consumes every event, so touches on the view it is set on go no further.
 */
package cn.galvizo.acg.page.authentification;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener
{
	final FindPwdPage page;

	TouchBlockListener(FindPwdPage findpwdpage) {
      page = findpwdpage;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
