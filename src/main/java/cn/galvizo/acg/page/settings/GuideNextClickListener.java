/*
 * On a click, finishes the guide page 300 ms later, but only while the pager shows index 2; clicks
 * at other indexes do nothing.
 */
package cn.galvizo.acg.page.settings;

import android.os.Handler;
import android.view.View;

class GuideNextClickListener implements android.view.View.OnClickListener {
    final GuideSettingPage page;
    GuideNextClickListener(GuideSettingPage guidesettingpage)
    {
        super();
        page = guidesettingpage;
    }

    public void onClick(View view)
    {
        if(page.pager.getCurrentItem() == 2)
            (new Handler()).postDelayed(new GuideDismissRunnable(this), 300L);
    }
}
