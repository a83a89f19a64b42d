/*
 * Keeps a PageStack's page history as a plain list and answers lookups against it by intent.
 */
package cn.galvizo.sky.libs.page;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered PageIntents of a PageStack, bottom first. Lookups match by PageIntent.isSameIntent,
 * searching from the top, so a fresh intent finds the newest page of its class; remove takes out
 * exactly the given intent.
 */
class PageRecords {
	final PageStack stack;
	private final List<PageIntent> intents = new ArrayList<PageIntent>();

	PageRecords(PageStack stack) {
		this.stack = stack;
	}

	int size() {
		return intents.size();
	}

	/**
	 * Walks from the last element down, so when two intents match, the higher index is returned;
	 * gives -1 when none match or the list is empty.
	 */
	int indexOf(PageIntent intent) {
		for (int i = intents.size() - 1; i >= 0; i--) {
			if (intents.get(i).isSameIntent(intent))
				return i;
		}
		return -1;
	}

	/**
	 * Returns the live list, so changes made by callers alter the records directly.
	 */
	List getIntents() {
		return intents;
	}

	PageIntent get(int index) {
		return intents.get(index);
	}

	void push(PageIntent intent) {
		intents.add(intent);
	}

	void remove(PageIntent intent) {
		intents.remove(intent);
	}

	PageIntent getTop() {
		// An empty stack gives null rather than an exception.
		return intents.isEmpty() ? null : intents.get(intents.size() - 1);
	}

	boolean contains(PageIntent intent) {
		return indexOf(intent) >= 0;
	}
}
