/*
 * Ordered list of bar items. It stamps each item's index and maps a tapped view back to its item.
 */
package cn.galvizo.sky.libs.bar;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered bar items; each item's index is its position here.
 */
public class PageBarMenu {
	private final List<PageBarMenuEvent> items = new ArrayList<PageBarMenuEvent>();

	public void addItem(PageBarMenuEvent item) {
		// The index is set before the add, so it equals the item's list position. Adding the same
		// item twice leaves it with the later index.
		item.index = items.size();
		items.add(item);
	}

	/**
	 * Returns null for an index outside the menu.
	 */
	public PageBarMenuEvent getItem(int index) {
		return index >= 0 && index < items.size() ? items.get(index) : null;
	}

	public List getItems() {
		return items;
	}

	PageBarMenuEvent findItem(android.view.View view) {
		for (PageBarMenuEvent item : items) {
			// Matched by identity against the view the item last created. Returns null when no
			// item owns the view.
			if (item.view == view) {
				return item;
			}
		}
		return null;
	}
}
