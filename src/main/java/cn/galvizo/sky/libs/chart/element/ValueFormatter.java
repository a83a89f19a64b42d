/*
 * Turns an axis value into the label text that TextAxis measures and draws.
 */
package cn.galvizo.sky.libs.chart.element;

public interface ValueFormatter {
	public String format(float value);
}
