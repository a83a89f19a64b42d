/*
 * Draws each candle as just a vertical line between open and close, or as a single point when they
 * are equal, leaving out high and low.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Canvas;

public class LineSeries extends OhlcSeries
{
	@Override
	protected void drawBar(int index, float x, Canvas canvas, ChartCandleItem item) 
	{
		
		if(item.open != item.close)
		{
			canvas.drawLine(x, toY(item.open), x, toY(item.close), getPaint());
		}else 
		{
			canvas.drawPoint(x, toY(item.open), getPaint());

		}
	}
}
