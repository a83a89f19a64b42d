/*
 * GuideNextClickListener posts this Runnable; when it runs, it finishes the GuideSettingPage held
 * by that listener.
 */
package cn.galvizo.acg.page.settings;

class GuideDismissRunnable implements Runnable {
    final GuideNextClickListener listener;
    GuideDismissRunnable(GuideNextClickListener guidenextclicklistener)
    {
        super();
        listener = guidenextclicklistener;
    }

    public void run()
    {
        listener.page.finish();
    }
}
