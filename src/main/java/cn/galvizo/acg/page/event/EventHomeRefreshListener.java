/*
 * Reacts to the home list's slide state: closing shows the stored refresh time, or "--" if none,
 * and opening stops the current request and then requests the event list again.
 */
package cn.galvizo.acg.page.event;

import cn.galvizo.sky.libs.widget.SlidingMenuStateListener;

class EventHomeRefreshListener implements SlidingMenuStateListener {
    EventHomeRefreshListener(EventHome home) {
        this.home = home;
    }

    final EventHome home;

    public void onDragged() {
    }

    public void onClosed() {
        this.home.listView.setUpdateTime("最近更新:" + this.home.getDBHelper().getString("refresh_eventhome", "--"));
    }

    public void onOpened() {
        this.home.stopRequest();

        this.home.requestEventList();
    }
}
