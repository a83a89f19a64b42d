/*
 * Keeps the guide's indicator image in step with the selected page, and finishes the guide when
 * the user drags past index 2. It reads the pager and the indicator from GuideSettingPage and
 * keeps one flag across scroll-state callbacks.
 */
package cn.galvizo.acg.page.settings;

import android.os.Handler;

import cn.galvizo.acg.input.AppLog;

class GuidePageChangeListener
        implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final GuideSettingPage page;
    boolean dragging;

    GuidePageChangeListener(GuideSettingPage guidesettingpage) {
        page = guidesettingpage;
        dragging = false;
    }

    public void onPageSelected(int position) {
        // The indicator may be null, and positions outside 0 to 2 leave the image unchanged.
        if (page.indicator != null) {
            if (position == 0)
                page.indicator.setImageResource(0x7f020095);
            else if (position == 1)
                page.indicator.setImageResource(0x7f020096);
            else if (position == 2)
                page.indicator.setImageResource(0x7f020097);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
        AppLog.debug("sky", (new StringBuilder("onPageScrollStateChanged ")).append("-> arg0:").append(state).toString());
        // State 2 is settling and state 0 is idle. A swipe onto index 2 goes 1, 2, 0: the flag set
        // at 2 blocks the finish, and the idle call clears it. A further drag on index 2 goes 1, 0
        // with no settle, so the flag is false and the guide finishes after 300 ms.
        if (state == 2)
            dragging = true;
        else if (page.pager.getCurrentItem() == 2 && state == 0 && !dragging)
            (new Handler()).postDelayed(new GuideScrollDismissRunnable(this), 300L);
        else
            dragging = false;
    }
}
