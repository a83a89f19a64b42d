/*
 * Sends toolbar menu selections to the page switcher, the reverse direction of
 * EventPageChangeListener.
 */
package cn.galvizo.acg.page.event;

import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarMenuListener;

class EventPageTabListener implements PageBarMenuListener {
    final EventPage page;

    @Override // cn.galvizo.sky.libs.bar.PageBarMenuListener
    public void onMenuSelected(int selectIndex, PageBarMenuEvent event) {
        // The menu index is used directly as the page index, so menu items and pages must share
        // the same order.
        this.page.pageSwitcher.setCurrentItem(selectIndex, true);
    }

    EventPageTabListener(EventPage page) {
        this.page = page;
    }
}
