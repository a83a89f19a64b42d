/*
 * Mirrors page switches onto the toolbar so the highlighted toolbar item follows the visible page.
 */
package cn.galvizo.acg.page.event;

import cn.galvizo.sky.libs.widget.PageSwitcherListener;

class EventPageChangeListener implements PageSwitcherListener {
    final EventPage page;

    /**
     * Keeps the toolbar on the selected page.
     */
    @Override // cn.galvizo.sky.libs.widget.PageSwitcherListener
    public void onPageSelected(int position) {
        this.page.toolBar.setCurrentItem(position);
    }

    EventPageChangeListener(EventPage page) {
        this.page = page;
    }

    /**
     * Scroll state and offset changes are ignored, so the toolbar moves only once a page is
     * selected.
     */
    @Override // cn.galvizo.sky.libs.widget.PageSwitcherListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // cn.galvizo.sky.libs.widget.PageSwitcherListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
