/*
 * Tracks a touch on a TextView's LinkSpan: down presses and selects the span and schedules a
 * long-press check 500 ms later, moving off it or a cancel drops the press, and lifting on it
 * fires the click. The static pressed flag is shared with the helper runnables; activeSpan lives
 * on the single instance getInstance returns.
 */
package cn.galvizo.acg.linktext;

import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 链接触摸监听
 */
public class LinkMovement extends LinkMovementMethod {

    /**
     * The span under the current press; null means there is no press to act on, which also stops
     * HapticLinkRunnable.
     */
    LinkSpan activeSpan;

    private static LinkMovement sInstance;

    public static boolean pressed = false;


    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        // 按下操作
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activeSpan = findLinkSpan(widget, buffer, event);
            if (activeSpan != null) {
                //改变为按下状态
                activeSpan.setPressed(true);
                pressed = true;
                //长按状态监测
                new Handler().postDelayed(new HapticLinkRunnable(
                        this,
                        widget,
                        buffer), 500);
                Selection.setSelection(buffer, buffer.getSpanStart(activeSpan), buffer.getSpanEnd(activeSpan));
            }
        }
        // 按下移动操作
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            LinkSpan moveSpan = findLinkSpan(widget, buffer, event);
            // Moving onto a different span or off all spans cancels; moves that stay on the same
            // span keep the press.
            if (activeSpan != null && moveSpan != activeSpan) {
                activeSpan.setPressed(false);
                activeSpan = null;
                pressed = false;
                Selection.removeSelection(buffer);
            }
        }
        // 抬起操作
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            // pressed stays true until ClickStateResetRunnable clears it; after a fired long press
            // activeSpan is already null, so no click follows.
            if (activeSpan != null) {
                //链接触发
                activeSpan.onClick(widget);
                activeSpan.setPressed(false);
                activeSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            // Other actions, such as cancel, drop the press; the parent handler runs only when a
            // span was active.
            if (activeSpan != null) {
                activeSpan.setPressed(false);
                pressed = false;
                super.onTouchEvent(widget, buffer, event);
            }
            activeSpan = null;
            Selection.removeSelection(buffer);
        }
        return true;
    }

    /**
     * 找到点击的LinkSpan
     */
    private LinkSpan findLinkSpan(TextView widget, Spannable buffer,
                                  MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates to layout coordinates: remove the padding, add the current
        // scroll.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        //限制点击的区域
        int lineEnd = layout.getLineEnd(line);
        // Offsets at lineEnd or lineEnd - 1 are rejected: on a line with lineEnd 20, taps mapping
        // to 19 or 20 find no span.
        if (off != lineEnd && off != lineEnd - 1) {
            LinkSpan[] link = buffer.getSpans(off, off, LinkSpan.class);
            if (link.length > 0) {
                return link[0];
            }
        }
        return null;
    }

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovement();
        }
        return sInstance;
    }
}
