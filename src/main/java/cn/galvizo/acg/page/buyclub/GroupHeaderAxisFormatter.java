/*
 * Formats chart axis values as percentages with two decimals through FormatUtils.
 */
package cn.galvizo.acg.page.buyclub;

import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.sky.libs.chart.element.ValueFormatter;

class GroupHeaderAxisFormatter implements ValueFormatter {
	
	public GroupHeaderAxisFormatter(GroupHeaderPage page) {
		this.page = page;
	}

	final GroupHeaderPage page;
	
	@Override
	public String format(float f){
		return FormatUtils.formatPercentTwoDecimal(f);
	}

}
