/*
 * Callback that styles a Paint in place for an integer style code.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Paint;

public interface ElementPainter {
	
	void applyStyle(Paint paint, int style);

}
