/*
 * Sets each candle's paint color with the same rule as KLineBarPaintColorizer: a nonzero
 * ColorUtil.compare(open, close) result goes to getZDPColor, and a flat candle is compared with
 * the previous close.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import android.graphics.Paint;

import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.sky.libs.chart.element.ChartCandleItem;
import cn.galvizo.sky.libs.chart.element.ElementPainter;

class KLinePaintColorizer implements ElementPainter
{
	final KLineHeroPage page;

	KLinePaintColorizer(KLineHeroPage page)
	{
		this.page = page;
	}

	@Override
	public void applyStyle(Paint style, int i)
	{
		ChartCandleItem item = page.kLineElement.getItem(i);
		// Kept for a flat first candle and for a flat candle closing at or above the previous
		// close, for example 10.0 after 10.0.
		int normalColor = page.getZDPColor(1f);

		int indicator = ColorUtil.compare(item.open, item.close);
		if (indicator == 0)
		{
			// 平盘时与前一根的收盘价比较
			if (i >= 1)
			{
				float prevClose = page.kLineElement.getItem(i - 1).close;

				if (item.close < prevClose)
				{
					normalColor = page.getZDPColor(-1);
				}
			}
		} else
		{
			normalColor = page.getZDPColor(indicator);
		}
		style.setColor(normalColor);
	}
}
