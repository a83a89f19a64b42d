/*
 * Declares one no-argument callback, onDragEnd, for a finished drag.
 */
package cn.galvizo.sky.libs.widget;

public interface DragEndCallback {
	void onDragEnd();
}
