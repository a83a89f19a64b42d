/*
 * Fires a link's long click if the press is still held when LinkMovement's 500 ms delay ends; a
 * move off the span or a cancel clears pressed or activeSpan first, so the run then does nothing.
 */
package cn.galvizo.acg.linktext;

import android.text.Selection;
import android.text.Spannable;
import android.view.HapticFeedbackConstants;
import android.widget.TextView;

/**
 * 长按监控
 */
class HapticLinkRunnable implements Runnable {
    final LinkMovement movement;
    private final TextView view;
    private final Spannable spannable;

    HapticLinkRunnable(
            LinkMovement movement,
            TextView view,
            Spannable spannable) {
        this.movement = movement;
        this.view = view;
        this.spannable = spannable;
    }

    @Override
    public void run() {
        if (LinkMovement.pressed && movement.activeSpan != null) {
            if (view.isHapticFeedbackEnabled()) {
                view.setHapticFeedbackEnabled(true);
            }
            view.performHapticFeedback(
                    HapticFeedbackConstants.LONG_PRESS);
            movement.activeSpan.dispatchLongClick(view);
            movement.activeSpan.setPressed(false);
            // Clearing activeSpan makes the later ACTION_UP skip onClick, so a long press does not
            // also fire a click.
            movement.activeSpan = null;
            Selection.removeSelection(spannable);
        }
    }
}
