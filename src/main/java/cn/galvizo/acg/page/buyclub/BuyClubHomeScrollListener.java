/*
 * Pages the home list by asking for 10 more rows when the last visible row is the final row,
 * loading is enabled and the page reports more data.
 */
package cn.galvizo.acg.page.buyclub;

import android.widget.AbsListView;

class BuyClubHomeScrollListener implements AbsListView.OnScrollListener
{
    final BuyClubHome home;

    BuyClubHomeScrollListener(BuyClubHome home)
    {
        this.home = home;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        int itemCount = this.home.listView.getLastVisiblePosition();
        // Paging runs while the list holds any rows and the server has more.
        if (totalItemCount > 0)
        {
            int idleItem = itemCount + 1;
            if ((idleItem == totalItemCount) && (this.home.loadMoreEnabled) && (this.home.hasMoreData))
            {
                // Clearing loadMoreEnabled first stops later scroll callbacks from sending
                // duplicate requests until something sets it true again. loadMode becomes 1, while
                // the tab listener uses 0.
                this.home.loadMoreEnabled = false;
                this.home.listView.addFooterView(this.home.footerView);
                this.home.loadMode = 1;
                int orderType = this.home.orderType;
                // List type 1 always requests with order -9999, the same value the tab listener
                // sets for that list.
                if (this.home.listType == 1)
                    orderType = -9999;
                this.home.requestGroupList(0, this.home.listType, orderType, this.home.sortDescending, this.home.pageOffset, 10);
                return;
            }
        }
    }
}
