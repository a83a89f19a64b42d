/*
 * Opens the tapped home-list row as a group by calling openGroup with list type 100 and the row
 * position. 100 is the type BuyClubDataStore uses for its home list.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;
import android.widget.AdapterView;

class BuyClubHomeItemClickListener implements AdapterView.OnItemClickListener
{
    final BuyClubHome home;

    BuyClubHomeItemClickListener(BuyClubHome home)
    {
        this.home = home;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        this.home.openGroup(100, position);
    }
}
