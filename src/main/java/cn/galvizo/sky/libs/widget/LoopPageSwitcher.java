/*
 * Shows factory-made pages in a looping pager and keeps a map from each real position to the live
 * Page, so getCurrentPage can answer even while the pager sits on a jump slot's copy. The map is
 * rebuilt from the wrapper adapter's items after every pager update. It is also patched on each
 * scroll with the item at the pager's own position. getCurrentPage reads it only when the wrapper
 * has no primary Page.
 */
package cn.galvizo.sky.libs.widget;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.util.AttributeSet;

import cn.galvizo.sky.libs.page.Page;
import cn.galvizo.sky.libs.page.PageAttachable;

/**
 * 循环切换的页面容器：页面由 PageFactory2 (或 PageProvider) 按需创建，首尾相接。
 * Order of use: setPageFactory, setPageCount, then attachPage(owner page).
 */
public class LoopPageSwitcher extends LoopViewPager implements PageAttachable {

	PageFactory2 pageFactory;
	int pageCount;
	int itemCount;
	Page parentPage;
	/**
	 * Keyed by real position 0..pageCount-1; several wrapper positions map to one key, and the
	 * last put wins.
	 */
	Map<Integer, Page> pages = new HashMap<Integer, Page>();
	int currentIndex;
	int lastIndex = -1;
	boolean resumeNeighbors = true;
	PageChangeListener pageChangeListener;

	public LoopPageSwitcher(Context context) {
		super(context);
		setOnPageChangeListener(new PageSwitchListener2(this));
	}

	public LoopPageSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPageChangeListener(new PageSwitchListener2(this));
	}

	public void setPageFactory(PageFactory2 factory) {
		pageFactory = factory;
	}

	public void setPageCount(int count) {
		// Both counts take the same value; notifyDataSetChanged does nothing until attachPage has
		// set an adapter, so before that the count is only stored.
		pageCount = count;
		itemCount = count;
		notifyDataSetChanged();
	}

	/** Binds the switcher to its owning page, whose FragmentManager shows the pages. */
	public void attachPage(Page page) {
		parentPage = page;
		// The inherited setAdapter wraps this adapter in a LoopAdapter and moves to wrapper
		// position 1, the first real page.
		setAdapter(new LoopPagerAdapter(this, page.getFragmentManager()));
	}

	public void setOnPageChangeListener(PageChangeListener listener) {
		// Only stored here; it is a different overload from the inherited one that takes a
		// ViewPager.OnPageChangeListener.
		pageChangeListener = listener;
	}

	/**
	 * Each real position maps to a live page, the one shown for the current position. The pager may
	 * hold two pages of one real position (a jump slot's copy and the page it copies).
	 */
	@Override
	void onItemsUpdated() {
		super.onItemsUpdated();
		// Cleared first so positions the pager has dropped leave no stale page behind.
		pages.clear();
		// Items are visited in ascending wrapper position, so a later copy overwrites an earlier
		// one: with 3 real pages, wrapper 4 (real 0) overwrites wrapper 1, and wrapper 3 (real 2)
		// overwrites wrapper 0.
		for (int i = 0; i < loopAdapter.items.size(); i++)
			pages.put(loopAdapter.getRealPosition(loopAdapter.items.keyAt(i)), (Page) loopAdapter.items.valueAt(i));
		// The current real position always ends on the primary item, whatever copy the loop put
		// there.
		if (loopAdapter.primaryItem instanceof Page)
			pages.put(getCurrentItem(), (Page) loopAdapter.primaryItem);
	}

	/**
	 * After a drag the pager updates its items only when the scroll ends, and its listener hints and
	 * resumes the page scrolled to before that: the real position maps to the copy at the pager's position.
	 */
	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		// getCurrentObject reads loopAdapter.items, hence the null check; a position not yet
		// instantiated gives null and is skipped.
		if (loopAdapter != null && getCurrentObject() instanceof Page)
			pages.put(getCurrentItem(), (Page) getCurrentObject());
		// The map is updated before the super call, because ViewPager.onPageScrolled dispatches to
		// the listeners, which then see the new entry.
		super.onPageScrolled(position, offset, offsetPixels);
	}

	/** The page shown: the jump slots hold copies of the first and last page, so pages may hold a copy. */
	public Page getCurrentPage() {
		// The wrapper's primary item is preferred; the map answers before any primary item has
		// been set.
		if (loopAdapter != null && loopAdapter.primaryItem instanceof Page)
			return (Page) loopAdapter.primaryItem;
		return pages.get(getCurrentItem());
	}
}
