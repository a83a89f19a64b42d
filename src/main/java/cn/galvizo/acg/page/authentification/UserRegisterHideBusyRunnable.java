/*
 * Runnable that hides the busy overlay of the BusyHandler's page; 4 equals View.INVISIBLE.
 */
package cn.galvizo.acg.page.authentification;

class UserRegisterHideBusyRunnable
    implements Runnable
{
	final BusyHandler handler;

    UserRegisterHideBusyRunnable(BusyHandler busyhandler) {
        handler = busyhandler;
    }
    public void run()
    {
        handler.page.mLlBusyContent.setVisibility(4);
    }
}
