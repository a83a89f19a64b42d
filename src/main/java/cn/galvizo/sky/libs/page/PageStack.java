/*
 * Tracks page intents in a record list and pops their fragments from the FragmentManager back
 * stack by each page's stack key. popPagesAbove pops every record above a target, or from the
 * target upward when including is set. If any pop succeeds, it then sends the intent to the target
 * page.
 */
package cn.galvizo.sky.libs.page;

import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class PageStack {
	private FragmentManager fragmentManager = null;
	private PageRecords records = null;

	public PageStack(FragmentManager fm) {
		fragmentManager = fm;
		records = new PageRecords(this);
	}

	public boolean popPage(PageIntent intent) {
		if (intent == null)
			return false;
		// Inclusive popping removes the entry with this key and every entry added after it.
		return fragmentManager.popBackStackImmediate(intent.getPage().getStackKey(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	public boolean popPagesAbove(PageIntent intent, boolean including) {
		int num = records.size();
		int aimIndex = records.indexOf(intent);
		boolean result = false;
		List intentList = records.getIntents();
		if (aimIndex >= 0) {
			PageIntent aim = records.get(aimIndex);
			List<PageIntent> popupPages = new ArrayList<PageIntent>();
			// Example: with 4 records and the target at index 1, indexes 2 and 3 are popped, or 1
			// to 3 when including.
			int start = including ? aimIndex : aimIndex + 1;
			for (int i = start; i < num; i++) {
				popupPages.add((PageIntent) intentList.get(i));
			}
			boolean atLeastSuccessed = false;
			for (int i = 0; i < popupPages.size(); i++) {
				if (popPage((PageIntent) popupPages.get(i))) {
					atLeastSuccessed = true;
				}
			}
			if (atLeastSuccessed) {
				aim.getPage().dispatchNewIntent(intent);
				result = true;
			}
		}
		return result;
	}

	public boolean popPagesAbove(PageIntent intent) {
		return popPagesAbove(intent, false);
	}

	public void push(PageIntent intent) {
		records.push(intent);
	}

	public void remove(PageIntent intent) {
		records.remove(intent);
	}

	public PageIntent getTopPage() {
		return records.getTop();
	}

	public boolean isInStack(PageIntent intent) {
		return records.contains(intent);
	}
}
