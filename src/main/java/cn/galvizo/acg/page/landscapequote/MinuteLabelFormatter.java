/*
 * Formats minute-chart value labels with the page's shared decimalFormat, so these labels follow
 * whatever pattern the page set on that formatter.
 */
package cn.galvizo.acg.page.landscapequote;

import cn.galvizo.sky.libs.chart.element.ValueFormatter;

class MinuteLabelFormatter implements ValueFormatter {
    final MinuteLandscapePage page;

    MinuteLabelFormatter(MinuteLandscapePage page) {
        this.page = page;
    }

    /**
     * 分时图坐标标签
     */
    @Override
    public String format(float value) {
        return this.page.decimalFormat.format(value);
    }
}
