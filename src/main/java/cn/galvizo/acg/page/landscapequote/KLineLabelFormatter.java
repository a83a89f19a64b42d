/*
 * Chart value formatter that ignores the value it is given and returns the page's current
 * unitLabel, so every K-line label shows the unit text.
 */
package cn.galvizo.acg.page.landscapequote;

import cn.galvizo.sky.libs.chart.element.ValueFormatter;

class KLineLabelFormatter implements ValueFormatter {
    final KLineLandscapePage page;

    KLineLabelFormatter(KLineLandscapePage page) {
        this.page = page;
    }

    /**
     * K线图上的坐标值，显示单位标签
     */
    @Override
    public String format(float value) {
        return this.page.unitLabel;
    }
}
