/*
 * Picks each candle's paint color in the landscape K-line chart from the page's series. A nonzero
 * comparison of open and close selects the color directly. A flat candle falls back to comparing
 * its close with the previous candle's close.
 */
package cn.galvizo.acg.page.landscapequote;

import android.graphics.Paint;

import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.sky.libs.chart.element.ChartCandleItem;
import cn.galvizo.sky.libs.chart.element.ElementPainter;

/**
 * 按开盘与收盘比较给蜡烛着色，平盘时与前一根收盘比较
 */
class KLineColorSetter implements ElementPainter {
    final KLineLandscapePage page;

    KLineColorSetter(KLineLandscapePage page) {
        this.page = page;
    }

    @Override
    public void applyStyle(Paint paint, int index) {
        ChartCandleItem item = this.page.series.getItem(index);
        int defaultColor = this.page.getZDPColor_v2(1);
        int c = ColorUtil.compareValues(item.open, item.value);
        int color = defaultColor;
        // A flat candle keeps the color for 1 unless the previous close is higher. The first
        // candle (index 0) has no predecessor, so a flat one stays at this default.
        if (c == 0) {
            if (index >= 1) {
                ChartCandleItem item2 = this.page.series.getItem(index - 1);
                if (item.value < item2.value) {
                    color = this.page.getZDPColor_v2(-1);// 当前收盘跌
                }
            }
        } else {
            color = this.page.getZDPColor_v2(c);
        }
        paint.setColor(color);
    }
}
