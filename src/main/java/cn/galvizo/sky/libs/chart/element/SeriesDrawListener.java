package cn.galvizo.sky.libs.chart.element;

/**
 * 序列绘制监听接口，序列在绘制每一项时均会调用本接口的相关方法，
 * 以向监听者发送通知。
 */
public interface SeriesDrawListener
{
	/**
	 * 序列即将开始绘制时。
	 */
	void onDrawStart();

	/**
	 * 某一项被绘制时通知监听者
	 *
	 *
	 * @param x
	 *            项在序列区的视图X坐标位置。
	 * @param value0
	 *            第一个值(<code>value0</code>) 的Y坐标位置。
	 * @param value1
	 *            第二个值(<code>value1</code>) 的Y坐标位置
	 * @param color
	 *            项的颜色值。
	 * @param barWidth
	 *            这一项的宽度。
	 */
	void onItemDrawn(float x, float value0, float value1, int color, float barWidth);
}
