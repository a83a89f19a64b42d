/*
 * Callbacks reporting a new zoom factor, a new offset, or a zoom reset.
 */
package cn.galvizo.sky.libs.chart;

public interface ChartZoomListener {
	
	void onZoomChanged(float zoom);
	
	void onOffsetChanged(float offset);
	
	void onZoomReset();
	
}
