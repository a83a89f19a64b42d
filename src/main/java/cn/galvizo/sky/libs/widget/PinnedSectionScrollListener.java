/*
 * Forwards both scroll callbacks to the optional delegate, then decides on each scroll which
 * section header to pin. If the first visible item is itself a section, it is pinned only while
 * scrolled partly off the top. Otherwise the section found by findSectionPosition is pinned, and
 * the pinned view is cleared when none is found.
 */
package cn.galvizo.sky.libs.widget;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
	final PinnedSectionListView owner;
    PinnedSectionScrollListener(PinnedSectionListView owner) {
    	this.owner = owner;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (owner.delegateScrollListener != null) {
        	owner.delegateScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (owner.delegateScrollListener != null) {
        	owner.delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        ListAdapter adapter = owner.getAdapter();
        // Returning early when no items are visible also keeps getChildAt(0) and getItemViewType
        // below from running on an empty list.
        if (adapter == null || visibleItemCount == 0) return; // nothing to do

        final boolean isFirstVisibleItemSection = PinnedSectionListView.isPinnedViewType(adapter, adapter.getItemViewType(firstVisibleItem));

        if (isFirstVisibleItemSection) {
            View sectionView = owner.getChildAt(0);
            // A section whose top equals the top padding already sits where the pinned copy would
            // be drawn, so the copy is removed.
            if (sectionView.getTop() == owner.getPaddingTop()) {	// view sticks to the top, remove pinned view
            	owner.clearPinnedSection();
            } else {				// section doesn't stick to the top, make pinned view from this cection
            	owner.pinSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        } else {
            int sectionPosition = owner.findSectionPosition(firstVisibleItem);
            if (sectionPosition > -1) {
            	owner.pinSection(sectionPosition, firstVisibleItem, visibleItemCount);
            } else {
            	owner.clearPinnedSection();
            }
        }
    }
}
