/*
 * Click callback carrying the item's position and the item itself.
 */
package cn.galvizo.sky.libs.bar;

/**
 * Told when a bar menu item is clicked.
 */
public interface OnBarMenuClickListener {
	void onMenuClick(int position, PageBarMenuEvent event);
}
