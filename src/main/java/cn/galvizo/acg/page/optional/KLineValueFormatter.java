/*
 * Formats chart values through the page's valueFormat, read on each call, so changing that format
 * on the page changes every label.
 */
package cn.galvizo.acg.page.optional;

import cn.galvizo.sky.libs.chart.element.ValueFormatter;

/**
 * K线数值格式化
 */
class KLineValueFormatter implements ValueFormatter {

    final KLinePage page;

    KLineValueFormatter(final KLinePage page) {
        this.page = page;
    }

    @Override
    public String format(float value) {
        return page.valueFormat.format(value);
    }
}
