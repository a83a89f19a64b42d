/*
 * Selection callback that receives the tab's index and the item itself.
 */
package cn.galvizo.sky.libs.bar;

/**
 * Told when a tool bar tab is selected, with its index.
 */
public interface OnItemSelectedListener {
	void onItemSelected(int index, PageBarMenuEvent item);
}
