/*
 * When the group-type popup closes, resets the type label's left drawable to the page's collapsed
 * icon and clears the other three sides.
 */
package cn.galvizo.acg.page.optional;

import android.widget.PopupWindow;

class ManageOptionalDismissListener implements PopupWindow.OnDismissListener {
    final ManageOptionalPage page;

    ManageOptionalDismissListener(ManageOptionalPage page){
        this.page = page;
    }

    @Override
    public void onDismiss() {
        page.typeView.setCompoundDrawables(page.collapsedDrawable, null, null, null);
    }
}
