/*
 * Draws a copy of the current section header over the top of the list, shifted up when the next
 * header reaches it. A scroll listener, a data observer and a posted task, each given this view,
 * sit beside the list's own machinery. refreshPinnedSection finds the header at or above the first
 * visible row, and pinSection measures and lays it out off-list and computes pinnedOffset.
 * dispatchDraw paints it over the children.
 */
package cn.galvizo.sky.libs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：当前分组的表头始终画在列表顶部，下一个表头到来时被推上去。
 * The adapter says which view types are section headers through PinnedSectionListAdapter.
 */
public class PinnedSectionListView extends ListView {

	/** An adapter whose section header rows stay pinned. */
	public interface PinnedSectionListAdapter extends ListAdapter {
		boolean isItemViewTypePinned(int viewType);
	}

	/**
	 * The caller's listener is kept apart because the list's own slot holds the
	 * PinnedSectionScrollListener.
	 */
	AbsListView.OnScrollListener delegateScrollListener;
	private ListItemHolder pinnedSection;
	private int pinnedOffset;
	private ListAdapter observedAdapter;
	/**
	 * One observer, moved from adapter to adapter in setAdapter.
	 */
	private final PinnedSectionDataObserver dataObserver = new PinnedSectionDataObserver(this);

	public PinnedSectionListView(Context context) {
		super(context);
		super.setOnScrollListener(new PinnedSectionScrollListener(this));
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(new PinnedSectionScrollListener(this));
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		delegateScrollListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistered so the old adapter's changes no longer reach this list.
		if (observedAdapter != null)
			observedAdapter.unregisterDataSetObserver(dataObserver);
		observedAdapter = adapter;
		if (adapter != null)
			adapter.registerDataSetObserver(dataObserver);
		// The pinned header belongs to the old adapter's positions, so it is dropped before the
		// new adapter is set.
		clearPinnedSection();
		super.setAdapter(adapter);
	}

	static boolean isPinnedViewType(ListAdapter adapter, int viewType) {
		// ListView wraps the adapter in a HeaderViewListAdapter when header or footer views are
		// added, so the wrapper is unwrapped to reach the interface.
		if (adapter instanceof HeaderViewListAdapter)
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		return adapter instanceof PinnedSectionListAdapter
				&& ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(viewType);
	}

	void clearPinnedSection() {
		if (pinnedSection != null) {
			pinnedSection = null;
			// Redraws only when something had been pinned.
			invalidate();
		}
	}

	/** Drops the pinned header and works it out again for the rows now shown. */
	void refreshPinnedSection() {
		clearPinnedSection();
		ListAdapter adapter = getAdapter();
		// Needs items and laid-out children; otherwise nothing stays pinned.
		if (adapter != null && adapter.getCount() > 0 && getChildCount() > 0) {
			int first = getFirstVisiblePosition();
			// If the first visible row is itself a header it is pinned; otherwise the search goes
			// upward.
			int section = isPinnedViewType(adapter, adapter.getItemViewType(first)) ? first : findSectionPosition(first);
			if (section > -1)
				pinSection(section, first, getLastVisiblePosition() - first + 1);
		}
	}

	int findSectionPosition(int firstVisible) {
		ListAdapter adapter = getAdapter();
		// Scans from firstVisible down to 0; with no header above, the result is -1 and nothing is
		// pinned.
		for (int i = firstVisible; i >= 0; i--) {
			if (isPinnedViewType(adapter, adapter.getItemViewType(i)))
				return i;
		}
		return -1;
	}

	/** Pins the header at sectionPos, pushed up by the next header if it reaches the pinned one. */
	void pinSection(int sectionPos, int firstVisible, int visibleCount) {
		// The view is rebuilt only when the section changes, and the old view is passed as the
		// convertView.
		if (pinnedSection == null || pinnedSection.position != sectionPos) {
			View recycled = pinnedSection == null ? null : pinnedSection.view;
			View view = getAdapter().getView(sectionPos, recycled, this);
			// The header takes the list's inner width and its natural height.
			int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
			view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// Laid out at 0,0 because it is not a child; dispatchDraw translates the canvas
			// instead.
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			ListItemHolder holder = new ListItemHolder();
			holder.view = view;
			holder.position = sectionPos;
			holder.itemId = getAdapter().getItemId(sectionPos);
			pinnedSection = holder;
		}
		// Reset on each call, so with no header pushing, it draws at the top.
		pinnedOffset = 0;
		ListAdapter adapter = getAdapter();
		// Only the first header below the first visible row matters, hence the break.
		for (int i = firstVisible + 1; i < firstVisible + visibleCount && i < adapter.getCount(); i++) {
			if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
				// The child index is the position minus firstVisible.
				View next = getChildAt(i - firstVisible);
				int bottom = pinnedSection.view.getHeight() + getPaddingTop();
				// Example: pinned height 40, top padding 0, so bottom is 40; a next header at top
				// 25 gives an offset of -15, and the pinned header is drawn 15 px higher.
				if (next != null && next.getTop() < bottom)
					pinnedOffset = next.getTop() - bottom;
				break;
			}
		}
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs only when the size or position changed, and is posted so the new rows are in place
		// first.
		if (changed)
			post(new PinnedSectionRefreshTask(this));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the children so it covers the rows beneath.
		super.dispatchDraw(canvas);
		if (pinnedSection != null) {
			int save = canvas.save();
			// Offset by the padding and by pinnedOffset, which is zero or negative.
			canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
			pinnedSection.view.draw(canvas);
			canvas.restoreToCount(save);
		}
	}
}
