/*
 * Loads the next board list page when the user scrolls to the last row. loadMoreEnabled acts as a
 * guard so that only one request is sent per load.
 */
package cn.galvizo.acg.page.market;

import android.widget.AbsListView;

class RankBKScrollListener implements AbsListView.OnScrollListener
{
	final RankBKPage page;

	RankBKScrollListener(RankBKPage page)
	{
		this.page = page;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisiableItem, int visibleItemCount,
			int totalItemCount)
	{
		// The last row must be visible, the list must be non-empty, the guard must be open and the
		// page must report that more rows exist.
		if (page.listView.getLastVisiblePosition() + 1 == totalItemCount && page.loadMoreEnabled
				&& totalItemCount > 0 && page.hasMore)
		{
			// Closing the guard here stops the scroll callbacks that follow from sending the same
			// request again; this listener never reopens it.
			page.loadMoreEnabled = false;
			page.listView.addFooterView(page.footerView);
			page.loadType = 1;
			// Load type 1 marks an append. The request keeps the current sort and starts at
			// nextOffset, with 30 rows.
			page.requestBKList(page.sortAscending, page.sortField, page.nextOffset, 30);

		}
	}
}
