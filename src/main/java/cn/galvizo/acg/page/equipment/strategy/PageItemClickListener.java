/*
 * Item click handler for the ZDLHPage list that opens the detail view for the clicked position.
 */
package cn.galvizo.acg.page.equipment.strategy;

import android.view.View;
import android.widget.AdapterView;

class PageItemClickListener implements AdapterView.OnItemClickListener {
    final ZDLHPage page;

    PageItemClickListener(ZDLHPage zDLHPage) {
        this.page = zDLHPage;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.widget.AdapterView$OnItemClickListener#
     * onItemClick(android.widget.AdapterView, android.view.View,
     * int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Shares the page's change flag with AdapterItemClickListener: only acts at 0 and sets -1
        // first.
        if (this.page.mPageChangeFlag == 0) {
            this.page.mPageChangeFlag = -1;
            this.page.showDetail(position);
        }
    }

}
