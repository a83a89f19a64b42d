/*
 * Watches touches on the holdings list and calls page.onListTouchUp when a finger lifts.
 */
package cn.galvizo.acg.page.optional;

import android.view.MotionEvent;
import android.view.View;

class ManageOptionalPositionTouchListener implements View.OnTouchListener{
    final ManageOptionalPositionPage page;

    ManageOptionalPositionTouchListener(ManageOptionalPositionPage page){
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            page.onListTouchUp();
        }
        // Returning false leaves the event unconsumed, so the list still scrolls and handles
        // clicks as usual.
        return false;
    }
}
