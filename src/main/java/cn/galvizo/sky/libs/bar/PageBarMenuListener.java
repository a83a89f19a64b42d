/*
 * Menu selection callback with the tab's index and its item.
 */
package cn.galvizo.sky.libs.bar;

/**
 * Told when a tool bar tab is selected.
 */
public interface PageBarMenuListener {
	void onMenuSelected(int index, PageBarMenuEvent event);
}
