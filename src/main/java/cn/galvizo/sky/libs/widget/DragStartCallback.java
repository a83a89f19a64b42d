/*
 * Declares one no-argument callback, onDragStart, for a starting drag.
 */
package cn.galvizo.sky.libs.widget;

public interface DragStartCallback {
	void onDragStart();
}
