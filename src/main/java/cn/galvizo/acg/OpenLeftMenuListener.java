/*
 * Whenever a drag starts, broadcasts the open-left-menu action through SecurityHome. The listener
 * keeps no state except the home reference.
 */
package cn.galvizo.acg;

import android.content.Intent;

import cn.galvizo.sky.libs.widget.DragStartCallback;

class OpenLeftMenuListener implements DragStartCallback {
    final SecurityHome home;

    OpenLeftMenuListener(SecurityHome securityHome) {
        this.home = securityHome;
    }

    @Override
    public void onDragStart() {
        Intent intent = new Intent();
        intent.setAction("cn.galvizo.acg.BCDC_OPEN_LEFT_MENU");
        this.home.sendBroadcast(intent);
    }
}
