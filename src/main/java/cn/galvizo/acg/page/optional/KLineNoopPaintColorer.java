/*
 * A chart element painter that leaves the paint untouched at every position, so elements keep
 * whatever style they already had.
 */
package cn.galvizo.acg.page.optional;

import android.graphics.Paint;

import cn.galvizo.sky.libs.chart.element.ElementPainter;

/**
 * 画笔，不改变样式
 */
class KLineNoopPaintColorer implements ElementPainter {

    final KLinePage page;

    KLineNoopPaintColorer(final KLinePage page) {
        this.page = page;
    }

    @Override
    public void applyStyle(Paint paint, int position) {
    }

}
