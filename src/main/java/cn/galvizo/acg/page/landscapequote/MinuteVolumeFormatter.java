/*
 * Formats minute-chart volume axis values with a caller-supplied DecimalFormat, scaling large
 * numbers and adding a Chinese unit suffix.
 */
package cn.galvizo.acg.page.landscapequote;

import java.text.DecimalFormat;

import cn.galvizo.sky.libs.chart.element.ValueFormatter;

class MinuteVolumeFormatter implements ValueFormatter {

    private final DecimalFormat format;
    final MinuteLandscapePage page;

    MinuteVolumeFormatter(MinuteLandscapePage page, DecimalFormat format) {
        this.page = page;
        this.format = format;
    }

    /**
     * 分时图成交量刻度，超过1E06的用亿，超过10000的用万
     */
    @Override
    public String format(float value) {
        // Thresholds are checked largest first. Above 1E06 the value is divided by 10000*10000 and
        // tagged 亿. Above 10000 it is divided by 10000 and tagged 万, so 25000 gives 2.5 under a
        // one-decimal pattern. Anything else is formatted unchanged.
        if (value > 1E06F) {
            return format.format(value / (10000 * 10000)) + "亿";
        } else if (value > 10000) {
            return format.format(value / 10000) + "万";
        } else {
            return format.format(value);
        }
    }
}
