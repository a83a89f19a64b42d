/*
 * Turns an axis value into the label text that ValueAxis measures and draws.
 */
package cn.galvizo.sky.libs.chart.element;

public interface ScaleFormatter {
	public String format(float scale);
}
