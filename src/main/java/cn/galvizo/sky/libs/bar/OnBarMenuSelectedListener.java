/*
 * Selection-change callback that receives both the previously selected item and the newly selected
 * one.
 */
package cn.galvizo.sky.libs.bar;

/**
 * Told when a tool bar's selection moves from one tab to another; oldEvent is null when nothing was selected.
 */
public interface OnBarMenuSelectedListener {
	void onChanged(PageBarMenuEvent oldEvent, PageBarMenuEvent newEvent);
}
