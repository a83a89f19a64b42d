/*
 * Colors each volume bar of the K-line chart from the sign of its value in the supplied
 * OhlcSeries, not from the page's own series.
 */
package cn.galvizo.acg.page.landscapequote;

import android.graphics.Paint;

import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.sky.libs.chart.element.ChartCandleItem;
import cn.galvizo.sky.libs.chart.element.ElementPainter;
import cn.galvizo.sky.libs.chart.element.OhlcSeries;

class VolumeColorSetter implements ElementPainter {
    final KLineLandscapePage page;
    private final OhlcSeries volumeData;

    VolumeColorSetter(KLineLandscapePage p, OhlcSeries data) {
        this.page = p;
        this.volumeData = data;
    }

    @Override
    public void applyStyle(Paint paint, int index) {
        ChartCandleItem item = volumeData.getItem(index);
        // Color 0 is fully transparent in Android's ARGB ints, so a zero-volume bar is painted
        // invisibly. Any other value takes the color getZDPColor_v2 returns for its sign.
        int color = 0;
        if (item.value != 0) {
            int s = ColorUtil.signOf(item.value);
            color = this.page.getZDPColor_v2(s);
        }
        paint.setColor(color);
    }
}
