/*
 * Wraps any PagerAdapter so the pager holds count+2 wrapper positions, while every public position
 * is a real one. getCurrentItem and setCurrentItem convert between the two by subtracting or
 * adding one. LoopAdapter records live items by wrapper position, keeps the first and last real
 * pages' items instead of destroying them, and calls onItemsUpdated after each update as a hook
 * for subclasses. While the pager is settled, only the primary item's view is visible.
 */
package cn.galvizo.sky.libs.widget;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环的 ViewPager：适配器外包一层，两端各多一个跳转位（0 与 count-1），
 * 停在跳转位时无动画地跳到对应的真实页。对外的位置都是真实位置。
 */
public class LoopViewPager extends ViewPager {

	/**
	 * Null until setAdapter; every method that reads the wrapper checks it first.
	 */
	LoopAdapter loopAdapter;
	/**
	 * The caller's listener is stored apart, because the ViewPager's own slot holds the
	 * PagerChangeListener set in the constructor.
	 */
	ViewPager.OnPageChangeListener outerPageChangeListener;
	/**
	 * Set once per instance and never reset, so only the first layout with pages and a width
	 * reports.
	 */
	private boolean firstPageReported;
	/**
	 * True when the last scroll callback had a zero pixel offset.
	 */
	private boolean settled = true;

	public LoopViewPager(Context context) {
		super(context);
		// super is called so the override below, which only stores the caller's listener, is
		// bypassed.
		super.setOnPageChangeListener(new PagerChangeListener(this));
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnPageChangeListener(new PagerChangeListener(this));
	}

	/** Maps a wrapper position (0..count+1) to the real position in 0..count-1. */
	public static int toRealPosition(int position, int count) {
		// An empty adapter maps everything to 0 and avoids a modulo by zero.
		if (count <= 0)
			return 0;
		// Java's % keeps the sign, so the next line lifts negatives: with count 3, wrapper 0 gives
		// -1, then 2; wrapper 4 gives 0; wrapper 2 gives 1.
		position = (position - 1) % count;
		return position < 0 ? position + count : position;
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
		super.setAdapter(loopAdapter);
		if (loopAdapter != null)
			super.setCurrentItem(1, false);
	}

	@Override
	public PagerAdapter getAdapter() {
		// Callers get their own adapter back, so its counts and positions are the real ones.
		return loopAdapter == null ? null : loopAdapter.adapter;
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		outerPageChangeListener = listener;
	}

	@Override
	public int getCurrentItem() {
		// Converts the wrapper position to a real one; for example, wrapper 4 with 3 pages gives
		// 0.
		return loopAdapter == null ? 0 : loopAdapter.getRealPosition(super.getCurrentItem());
	}

	@Override
	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		// Real to wrapper: real 0 is wrapper 1.
		super.setCurrentItem(item + 1, smoothScroll);
		// A jump without animation gets no settled report from ViewPager, so one is sent here with
		// zero offset; before the first layout, the width is 0 and onLayout reports instead.
		if (!smoothScroll && getWidth() > 0)
			onPageScrolled(super.getCurrentItem(), 0, 0);
	}

	/**
	 * This ViewPager reports a settled page only after a drag or a smooth scroll; the first page
	 * shown and jumps without animation are reported here, so the listeners settle on them too.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Children were just placed, so their visibility is set again for the current page.
		showCurrentPageOnly();
		if (!firstPageReported && loopAdapter != null && loopAdapter.getCount() > 0 && getWidth() > 0) {
			firstPageReported = true;
			onPageScrolled(super.getCurrentItem(), 0, 0);
		}
	}

	/**
	 * Settled on a page, only that page shows: the pages kept beside it are hidden until a swipe
	 * moves them in, so their texts never stand on the screen with the current page's.
	 */
	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		// Any nonzero offset means a page is moving in, and every child must show.
		settled = offsetPixels == 0;
		showCurrentPageOnly();
	}

	/** Runs after each update of the pager's items, when the current page and its view are in place. */
	void onItemsUpdated() {
		showCurrentPageOnly();
	}

	/** The item at the pager's own position: after a drag, the page scrolled to, before the items update. */
	Object getCurrentObject() {
		// Uses the wrapper position because items is keyed by it; the result is null when that
		// position has no item yet.
		return loopAdapter.items.get(super.getCurrentItem());
	}

	private void showCurrentPageOnly() {
		// With no adapter or no primary item, the loop exits at once and visibility stays as it
		// is.
		for (int i = 0; loopAdapter != null && loopAdapter.primaryItem != null && i < getChildCount(); i++) {
			View child = getChildAt(i);
			boolean current = loopAdapter.isViewFromObject(child, loopAdapter.primaryItem);
			// Unsettled: all children visible. Settled: every child but the primary item's view
			// goes INVISIBLE, which keeps its place in the layout.
			child.setVisibility(!settled || current ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/** Tells the pager that the real adapter's count or items changed. */
	public void notifyDataSetChanged() {
		if (loopAdapter != null) {
			// This also forgets the items kept at the jump slots; see
			// LoopAdapter.notifyDataSetChanged.
			loopAdapter.notifyDataSetChanged();
			// Pages that arrive after setAdapter start on the first real page, not on a jump slot.
			if (super.getCurrentItem() == 0 && loopAdapter.getCount() > 0)
				super.setCurrentItem(1, false);
		}
	}

	/**
	 * Wraps the real adapter. Fragment adapters get the wrapper position (they key their
	 * fragments by it and map it back themselves), other adapters the real one. Items the pager
	 * drops at the jump slots are kept until the update ends, so the jump reuses them.
	 */
	static class LoopAdapter extends PagerAdapter {
		final PagerAdapter adapter;
		Object primaryItem;
		/** The items alive, by wrapper position. */
		final SparseArray<Object> items = new SparseArray<Object>();
		/**
		 * Items at wrapper 1 and at the real count whose destroyItem was held back, keyed by
		 * wrapper position.
		 */
		private final SparseArray<ItemInfo> toDestroy = new SparseArray<ItemInfo>();

		LoopAdapter(PagerAdapter adapter) {
			this.adapter = adapter;
		}

		int getRealCount() {
			return adapter.getCount();
		}

		int getRealPosition(int position) {
			return toRealPosition(position, getRealCount());
		}

		private boolean passesWrapperPosition() {
			return adapter instanceof FragmentPagerAdapter || adapter instanceof FragmentStatePagerAdapter;
		}

		@Override
		public int getCount() {
			// No jump slots when empty; otherwise two extra, so 3 real pages give 5 wrapper
			// positions.
			return getRealCount() == 0 ? 0 : getRealCount() + 2;
		}

		@Override
		public void notifyDataSetChanged() {
			// Kept items are forgotten before the pager re-queries, so a later instantiateItem at
			// their position asks the real adapter again.
			toDestroy.clear();
			super.notifyDataSetChanged();
		}

		@Override
		public void startUpdate(ViewGroup container) {
			adapter.startUpdate(container);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			int real = passesWrapperPosition() ? position : getRealPosition(position);
			// A kept item is reused as it is; it was never removed from items, so that map stays
			// right.
			ItemInfo kept = toDestroy.get(position);
			if (kept != null) {
				toDestroy.remove(position);
				return kept.item;
			}
			// The real adapter is asked only when nothing was kept at this wrapper position.
			Object item = adapter.instantiateItem(container, real);
			items.put(position, item);
			return item;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			int real = passesWrapperPosition() ? position : getRealPosition(position);
			// Wrapper 1 and the real count are the first and last real pages; with 3 pages that is
			// wrapper 1 and 3, and with 1 page both are wrapper 1.
			int realFirst = 1, realLast = getRealCount();
			if (position == realFirst || position == realLast) {
				// These are held back instead of being destroyed, and they stay in items.
				toDestroy.put(position, new ItemInfo(container, real, object));
			} else {
				adapter.destroyItem(container, real, object);
				items.remove(position);
			}
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			// Only LoopViewPager.setAdapter creates a LoopAdapter in this code, so the container
			// cast holds there.
			adapter.finishUpdate(container);
			((LoopViewPager) container).onItemsUpdated();
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			primaryItem = object;
			// The wrapper position goes to the real adapter unchanged here, unlike in
			// instantiateItem and destroyItem.
			adapter.setPrimaryItem(container, position, object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return adapter.isViewFromObject(view, object);
		}

		@Override
		public Parcelable saveState() {
			// Only the real adapter's state is saved; the kept items are not.
			return adapter.saveState();
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			adapter.restoreState(state, loader);
		}
	}
}
