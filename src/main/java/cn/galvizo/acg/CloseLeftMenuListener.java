/*
 * Whenever the widget reports that it opened, broadcasts the close-left-menu action through
 * SecurityHome. The listener keeps no state except the home reference.
 */
package cn.galvizo.acg;

import android.content.Intent;

import cn.galvizo.sky.libs.widget.OpenedCallback;

class CloseLeftMenuListener implements OpenedCallback {
    final SecurityHome home;

    CloseLeftMenuListener(SecurityHome securityHome) {
        this.home = securityHome;
    }

    @Override
    public void onOpen() {
        Intent intent = new Intent();
        intent.setAction("cn.galvizo.acg.BCDC_CLOSE_LEFT_MENU");
        this.home.sendBroadcast(intent);
    }
}
