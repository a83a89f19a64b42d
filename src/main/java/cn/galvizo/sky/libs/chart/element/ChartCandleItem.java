/*
 * Plain mutable holder of public fields, all zero or null until the caller sets them.
 */
package cn.galvizo.sky.libs.chart.element;

/**
 * One candle or bar of a series: open, high, low and close prices, a value (the bar's own value,
 * e.g. a signed volume) and the colour reported to SeriesDrawListener.
 */
public class ChartCandleItem {

	public float open = 0f;
	public float high = 0f;
	public float low = 0f;
	public float close = 0f;
	public float value = 0f;
	public int color = 0;
	/** The caller's own data for the item (the K-line game keeps the Integer date). */
	public Object tag = null;

}
