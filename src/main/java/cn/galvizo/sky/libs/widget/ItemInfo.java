/*
 * Groups a container, a position and an item object into one record.
 */
package cn.galvizo.sky.libs.widget;

import android.view.ViewGroup;

class ItemInfo {
	ViewGroup container;
	int position;
	Object item;

	public ItemInfo(ViewGroup container, int position, Object item) {
		this.container = container;
		this.position = position;
		this.item = item;
	}
}
