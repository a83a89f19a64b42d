/*
 * Receives scroll range changes for the manage page's list and takes no action on the begin and
 * end positions.
 */
package cn.galvizo.acg.page.optional;

import cn.galvizo.sky.libs.widget.ScrollPositionListener;

/**
 * 列表位置变化，不做处理
 */
class ManageSeekListener implements ScrollPositionListener {

    final ManageOptionalPage page;

    ManageSeekListener(final ManageOptionalPage page) {
        this.page = page;
    }

    @Override
    public void onPositionChanged(int begin, int end) {
    }
}
