/*
 * Runnable that hides the busy overlay of the page held by a FindPwdBusyHandler, while the overlay
 * keeps its layout space.
 */
package cn.galvizo.acg.page.authentification;

import android.view.View;

class HideBusyRunnable implements Runnable
{
	final FindPwdBusyHandler handler;

    HideBusyRunnable(FindPwdBusyHandler findpwdbusyhandler) {
        handler = findpwdbusyhandler;
    }
    
	@Override
	public void run() {
		handler.page.mLlBusyContent.setVisibility(View.INVISIBLE);
	}

}
