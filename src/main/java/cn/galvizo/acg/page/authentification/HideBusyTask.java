/*
 * Runnable that hides the handler page's busy overlay; 4 is View.INVISIBLE, so the overlay keeps
 * its space.
 */
package cn.galvizo.acg.page.authentification;

class HideBusyTask
    implements Runnable
{
	final FindPwdBusyHandler handler;

    HideBusyTask(FindPwdBusyHandler findpwdbusyhandler) {
        handler = findpwdbusyhandler;
    }
    public void run()
    {
        handler.page.mLlBusyContent.setVisibility(4);
    }
}
