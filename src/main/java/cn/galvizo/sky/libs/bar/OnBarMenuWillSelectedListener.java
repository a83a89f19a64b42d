/*
 * Pre-selection hook that receives the bar's id and the item about to be selected.
 */
package cn.galvizo.sky.libs.bar;

/**
 * Asked before a tapped tool bar tab is selected; true means handled, and the tab is not selected.
 */
public interface OnBarMenuWillSelectedListener {
	boolean onBeforeChangeMenuEvent(int barId, PageBarMenuEvent next);
}
