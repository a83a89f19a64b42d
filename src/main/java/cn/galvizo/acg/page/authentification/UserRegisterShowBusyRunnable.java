/*
 * Runnable that sets a submitting notice on the BusyHandler's page and makes its busy overlay
 * visible.
 */
package cn.galvizo.acg.page.authentification;

import android.view.View;

class UserRegisterShowBusyRunnable implements Runnable{
	final BusyHandler handler;

    UserRegisterShowBusyRunnable(BusyHandler busyhandler)
    {

        handler = busyhandler;
    }

    public void run()
    {
        handler.page.mTvBusyNotice.setText("正在提交...");
        handler.page.mLlBusyContent.setVisibility(View.VISIBLE);
    }
}
