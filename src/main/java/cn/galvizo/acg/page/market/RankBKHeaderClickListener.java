/*
 * Turns a sort change on one of two column headers of the board rank list into a fresh request.
 * Each change resets paging (load type 0, offset 0, 30 rows) and stores the sort field and
 * direction, so that later requests for more rows keep the same order.
 */
package cn.galvizo.acg.page.market;

import android.widget.TextView;

import cn.galvizo.sky.libs.sort.OnSortChangeListener;

class RankBKHeaderClickListener implements OnSortChangeListener
{
	final RankBKPage page;

	RankBKHeaderClickListener(RankBKPage page)
	{
		this.page = page;
	}

	@Override
	public void onSortChanged(TextView btn, int type)
	{
		int id = btn.getId();
		// This header sorts on field -140; the other header sorts on field -2.
		if (id == 2131427936)
		{
			// Type 1 means ascending and type 2 descending. Any other type leaves the list
			// unchanged.
			if (type == 1)
			{
				page.loadType = 0;
				page.sortField = -140;
				page.sortAscending = true;
				page.requestBKList(true, -140, 0, 30);
			}
			else if (type == 2)
			{
				page.loadType = 0;
				page.sortField = -140;
				page.sortAscending = false;
				page.requestBKList(false, -140, 0, 30);
			}
		}
		else if (id == 2131427935)
		{
			if (type == 1)
			{
				page.loadType = 0;
				page.sortField = -2;
				page.sortAscending = true;
				page.requestBKList(true, -2, 0, 30);
			}
			else if (type == 2)
			{
				page.loadType = 0;
				page.sortField = -2;
				page.sortAscending = false;
				page.requestBKList(false, -2, 0, 30);
			}
		}
	}
}
