/*
 * Callback with a single no-argument method for tick notifications.
 */
package cn.galvizo.sky.libs.chart;

public interface ChartTickListener {
	
	void onTick();
	
}
