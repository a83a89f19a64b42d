/*
 * GuidePageChangeListener posts this Runnable; when it runs, it finishes that listener's
 * GuideSettingPage.
 */
package cn.galvizo.acg.page.settings;

class GuideScrollDismissRunnable implements Runnable {
    final GuidePageChangeListener listener;
    GuideScrollDismissRunnable(GuidePageChangeListener guidepagechangelistener)
    {
        super();
        listener = guidepagechangelistener;
    }

    public void run()
    {
        listener.page.finish();
    }
}
