/*
 * Tap callback from TitleBar, which passes its own getId() as parent.
 */
package cn.galvizo.sky.libs.bar;

/**
 * Told when an item of a title bar is tapped; parent is the bar's view id.
 */
public interface OnBarMenuItemSelectedListener {
	void onMenuItemSelected(int parent, PageBarMenuEvent event);
}
