/*
 * Turns a chart axis value into its label text by passing it to the page's shared priceFormat.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import cn.galvizo.sky.libs.chart.element.ValueFormatter;

class AxisLabelFormatter implements ValueFormatter
{
	final KLineHeroPage page;

	AxisLabelFormatter(KLineHeroPage page)
	{
		this.page = page;
	}

	@Override
	public String format(float value)
	{
		return page.priceFormat.format(value);
	}

}
