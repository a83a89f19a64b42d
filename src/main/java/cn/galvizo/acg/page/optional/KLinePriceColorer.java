/*
 * Colours each candle by direction. Comparing open with close picks the page's up or down colour,
 * and a flat candle is judged against the previous candle's close.
 */
package cn.galvizo.acg.page.optional;

import android.graphics.Paint;

import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.sky.libs.chart.element.ChartCandleItem;
import cn.galvizo.sky.libs.chart.element.ElementPainter;

/**
 * 画笔着色 K线
 */
class KLinePriceColorer implements ElementPainter {

    final KLinePage page;

    KLinePriceColorer(KLinePage page) {
        this.page = page;
    }

    @Override
    public void applyStyle(Paint paint, int position) {
        ChartCandleItem item = page.chartData.getItem(position);
        // The up colour is the default. It stays for a flat first candle, and for a flat candle
        // whose close is not below the previous close.
        int color = page.getZDPColor(1.0F);

        // 开收相等时与前一根的收盘价比较
        int compare = ColorUtil.compare(item.open, item.close);
        switch (compare) {
            case 0:
                // Example: open = close = 10 after a previous close of 11 gives the down colour;
                // after a previous close of 9 or 10, the default remains.
                if (position >= 1) {
                    ChartCandleItem itemBefore = page.chartData.getItem(position - 1);
                    if (item.close < itemBefore.close) {
                        color = page.getZDPColor(-1.0F);
                    }
                }
                break;
            default:
                // The compare result is passed as the change value, so its sign picks the colour.
                color = page.getZDPColor(compare);
                break;
        }
        paint.setColor(color);
    }
}
