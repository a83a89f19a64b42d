/*
 * When a drag ends, sets the static AppConfig.isRelease flag to true, which every reader of that
 * shared field then sees.
 */
package cn.galvizo.acg;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.sky.libs.widget.DragEndCallback;

class EnableHomeFlagListener implements DragEndCallback {
    final SecurityHome home;

    EnableHomeFlagListener(SecurityHome securityHome) {
        this.home = securityHome;
    }

    @Override
    public void onDragEnd() {
        AppConfig.isRelease = true;
    }
}
