/*
 * Pages the GroupPage comment list, keying each request on the last comment held; scroll state
 * changes are only logged.
 */
package cn.galvizo.acg.page.buyclub;

import android.widget.AbsListView;

import cn.galvizo.acg.input.AppLog;
import cn.galvizo.sky.libs.widget.AbsListScrollListener;

class GroupPageScrollListener implements AbsListScrollListener
{
    final GroupPage page;

    GroupPageScrollListener(GroupPage page)
    {
        this.page = page;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        AppLog.debug("scrollState:" + scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        int itemCount = this.page.listView.getLastVisiblePosition();
        // Paging only runs once the list holds at least 6 rows. Below 6,
        // scrolling never requests more.
        if (totalItemCount >= 6)
        {
            // The last row is visible when last position plus 1 equals the total: with 6 rows and
            // last visible position 5, 5 + 1 = 6 matches. Loading must also be enabled, the page
            // must have more, and at least 5 comments must already be held.
            int visiblePosition = itemCount + 1;
            // Load more comments once the last row becomes visible
            if ((visiblePosition == totalItemCount) && (this.page.loadMoreEnabled) && (this.page.hasMore) && (this.page.comments != null) && (this.page.comments.size() >= 5))
            {
                // Both flags change before the request so repeated scroll callbacks cannot send a
                // second one. Any exception below is swallowed after these changes.
                this.page.loadMoreEnabled = false;
                this.page.loadMode = 1;
                try
                {
                    if (this.page.comments.size() >= 5)
                    {
                        UserBase comments = (UserBase) this.page.comments.get(-1 + this.page.comments.size());
                        // The footer is added as non-selectable, and loadComments receives the uid
                        // of the last comment and 5.
                        this.page.listView.addFooterView(this.page.footerView, null, false);
                        this.page.loadComments(comments.getUid(), 5);
                        return;
                    }
                    return;
                }
                catch (Exception e)
                {
                    return;
                }
            }
        }
    }
}
