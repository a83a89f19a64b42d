/*
 * Runnable that sets the busy notice to a submitting message and shows the overlay of the page
 * held by a FindPwdBusyHandler.
 */
package cn.galvizo.acg.page.authentification;

import android.view.View;

class ShowBusyRunnable implements Runnable{
	final FindPwdBusyHandler handler;

	ShowBusyRunnable(FindPwdBusyHandler findpwdbusyhandler)
    {

        handler = findpwdbusyhandler;
    }

	public void run()
    {
        handler.page.mTvBusyNotice.setText("正在提交...");
        handler.page.mLlBusyContent.setVisibility(View.VISIBLE);
    }
}
