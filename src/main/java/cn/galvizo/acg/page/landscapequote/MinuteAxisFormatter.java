/*
 * Scale formatter for the minute chart axis: it turns each axis value into a percentage string
 * through FormatUtils.formatPercent and never reads the page it holds.
 */
package cn.galvizo.acg.page.landscapequote;

import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.sky.libs.chart.element.ScaleFormatter;

class MinuteAxisFormatter implements ScaleFormatter {
    final MinuteLandscapePage page;

    MinuteAxisFormatter(MinuteLandscapePage page) {
        this.page = page;
    }

    /**
     * 分时图坐标标签，显示百分比
     */
    @Override
    public String format(float value) {
        return FormatUtils.formatPercent(value);
    }
}
