/*
 * Scroll-position listener for the holdings page whose handler is empty, so start and offset
 * changes have no effect.
 */
package cn.galvizo.acg.page.optional;

import cn.galvizo.sky.libs.widget.ScrollPositionListener;

class ManageOptionalPositionEmptyDragListener implements ScrollPositionListener {
    final ManageOptionalPositionPage page;

    ManageOptionalPositionEmptyDragListener(ManageOptionalPositionPage page){
        this.page = page;
    }

    @Override
    public void onPositionChanged(int start, int offset) {
    }
}
