/*
 * Callback with a single no-argument method signalling a change.
 */
package cn.galvizo.sky.libs.chart;

public interface ChartUpdateListener {
	
	void onChanged();
	
}
