/*
 * Does the same as AutoRefreshClickListener: each click goes to AutoRefreshSettingPage.handleClick
 * with the page given to the constructor.
 */
package cn.galvizo.acg.page.settings;

import android.view.View;

class AutoRefreshTapListener
    implements android.view.View.OnClickListener
{

    final AutoRefreshSettingPage page;

    AutoRefreshTapListener(AutoRefreshSettingPage page)
    {
        super();
        this.page = page;
    }

    public void onClick(View view)
    {
        AutoRefreshSettingPage.handleClick(page, view);
    }
}
