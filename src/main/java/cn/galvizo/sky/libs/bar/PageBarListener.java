/*
 * Page bar selection callback with the tab's index and its item.
 */
package cn.galvizo.sky.libs.bar;

/**
 * Told when a page bar tab is selected.
 */
public interface PageBarListener {
	void onPageBarSelected(int index, PageBarMenuEvent event);
}
