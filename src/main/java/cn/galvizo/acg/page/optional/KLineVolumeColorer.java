/*
 * Colours each volume bar with the same rule as the candles. Open against close picks the up or
 * down colour, and a flat bar falls back to comparing its close with the previous close.
 */
package cn.galvizo.acg.page.optional;

import android.graphics.Paint;

import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.sky.libs.chart.element.ChartCandleItem;
import cn.galvizo.sky.libs.chart.element.ElementPainter;

/**
 * 画笔 VOL
 */
class KLineVolumeColorer implements ElementPainter {

    final KLinePage page;

    KLineVolumeColorer(final KLinePage page) {
        this.page = page;
    }

    @Override
    public void applyStyle(Paint paint, int position) {
        ChartCandleItem item = page.chartData.getItem(position);
        // The up colour is the default, kept for a flat first bar or a flat bar that did not close
        // lower.
        int color = page.getZDPColor(1.0F);

        int compare = ColorUtil.compare(item.open, item.close);
        switch (compare) {
            case 0:
                // Example: open = close = 8 after a previous close of 9 gives the down colour;
                // after a previous close of 7 or 8, it stays up.
                if (position >= 1) {
                    ChartCandleItem itemBefore = page.chartData.getItem(position - 1);
                    if (item.close < itemBefore.close) {
                        color = page.getZDPColor(-1.0F);
                    }
                }
                break;
            default:
                color = page.getZDPColor(compare);
                break;
        }
        paint.setColor(color);
    }

}
