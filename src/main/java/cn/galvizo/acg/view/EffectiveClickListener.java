/*
 * Filters clicks by the uptime clock before passing them to onClickEffective.
 */
package cn.galvizo.acg.view;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：距上次有效点击不足MIN_INTERVAL毫秒的点击被丢弃
 */
public abstract class EffectiveClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL = 500;

    /**
     * Starts at -MIN_INTERVAL so the first click passes even at uptime 0, and only accepted clicks
     * move it; e.g. clicks at 1000, 1300 and 1600 ms pass at 1000 and 1600.
     */
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) return;
        lastClickTime = now;
        onClickEffective(v);
    }

    public abstract void onClickEffective(View v);
}
