/*
 * Formats chart amount values, scaling large magnitudes into 亿 or 万 units with the supplied
 * DecimalFormat.
 */
package cn.galvizo.acg.page.optional;

import java.text.DecimalFormat;

import cn.galvizo.sky.libs.chart.element.ValueFormatter;

/**
 * 图表 成交额
 */
class KLineAmountFormatter implements ValueFormatter {

    final KLinePage page;
    private final DecimalFormat decimalFormat;

    KLineAmountFormatter(final KLinePage page, DecimalFormat decimalFormat) {
        this.page = page;
        this.decimalFormat = decimalFormat;
    }

    @Override
    public String format(float value) {
        float v = Math.abs(value);
        // The test uses the absolute value but divides the signed value, so negatives keep their
        // sign. For example, 2,500,000 is formatted as 0.025 with 亿, and 50,000 as 5 with 万.
        if (v > 1000000) {
            return decimalFormat.format(value / 100000000f) + "亿";
        } else if (v > 10000) {
            return decimalFormat.format(value / 10000f) + "万";
        } else {
            return decimalFormat.format(value);
        }
    }
}
