/*
 * Switches the home list when a different tab is selected. It sets the order type, list type and
 * sort direction for that tab, empties the home items, and requests the first 10 rows from offset
 * 0.
 */
package cn.galvizo.acg.page.buyclub;

import android.widget.TextView;

import cn.galvizo.sky.libs.tabbar.OnTabSelectedListener;

class BuyClubHomeTabListener implements OnTabSelectedListener
{
    final BuyClubHome home;

    BuyClubHomeTabListener(BuyClubHome home)
    {
        this.home = home;
    }

    @Override
    public void onTabSelected(TextView tabView, int index)
    {
        int i = tabView.getId();
        // Reselecting the current tab does nothing. An id outside the four handled ones keeps the
        // previous order and list settings but still clears and reloads.
        if (i != this.home.selectedTabId)
        {
            this.home.selectedTabId = i;
            this.home.loadMode = 0;
            if (i == 2131427556)
            {
                this.home.orderType = 5;
                this.home.listType = 0;
                this.home.sortDescending = true;
            }
            else if (i == 2131427557)
            {
                this.home.orderType = 2;
                this.home.listType = 0;
                this.home.sortDescending = true;
            }
            else if (i == 2131427558)
            {
                this.home.orderType = -9999;
                this.home.listType = 2;
                this.home.sortDescending = true;
            }
            else if (i == 2131427559)
            {
                this.home.orderType = -9999;
                this.home.listType = 1;
                this.home.sortDescending = true;
            }
            BuyClubDataStore.getInstance().clearHomeItems();
            // The adapter may not exist yet, so it is refreshed only when present, which removes
            // the old rows at once.
            if (this.home.listAdapter != null)
                this.home.listAdapter.notifyDataSetChanged();
            this.home.requestGroupList(0, this.home.listType, this.home.orderType, this.home.sortDescending, 0, 10);
        }
    }
}
