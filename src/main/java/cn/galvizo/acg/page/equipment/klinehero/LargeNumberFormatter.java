/*
 * Shortens chart values with the supplied DecimalFormat, picking a divisor from the absolute
 * value, so negative values use the same thresholds as positive ones.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import java.text.DecimalFormat;

import cn.galvizo.sky.libs.chart.element.ValueFormatter;

class LargeNumberFormatter implements ValueFormatter
{
	private final DecimalFormat format;
	final KLineHeroPage page;

	// 构造函数
	LargeNumberFormatter(KLineHeroPage page, DecimalFormat format)
	{
		this.page = page;
		this.format = format;
	}

	@Override
	public String format(float originData)
	{
		String value = "";
		float absData = Math.abs(originData);

		// Example: 2,500,000 exceeds 1,000,000 and is divided by 100,000,000 to 0.025; 50,000 is
		// divided by 10,000 to 5; exactly 1,000,000 takes the 10,000 branch.
		if (absData > (float) 1000000)
		{
			// 大于100w的用亿为单位
			value = format.format(originData / (float) 100000000) + "";
		} else if (absData > (float) 10000)
		{
			// 1w-100w之间的用万为单位
			value = format.format(originData / (float) 10000) + "";
		} else
		{
			// 小于1w的直接显示
			value = format.format(originData);
		}
		return value;
	}
}
