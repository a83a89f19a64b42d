package cn.galvizo.acg.page.event;

import cn.galvizo.sky.libs.widget.PageSwitcherListener;

class EventPageChangeListener implements PageSwitcherListener {
    final EventPage page;

    /**
     * Forwards the scroll state (idle, dragging, settling) to the toolbar as a tab index, not the
     * selected page position.
     */
    @Override // cn.galvizo.sky.libs.widget.PageSwitcherListener
    public void onPageScrollStateChanged(int state) {
        this.page.toolBar.setCurrentItem(state);
    }

    EventPageChangeListener(EventPage page) {
        this.page = page;
    }

    @Override // cn.galvizo.sky.libs.widget.PageSwitcherListener
    public void onPageSelected(int position) {
    }

    @Override // cn.galvizo.sky.libs.widget.PageSwitcherListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
