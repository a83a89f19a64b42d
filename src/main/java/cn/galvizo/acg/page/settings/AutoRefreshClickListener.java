/*
 * Forwards every click, with the clicked view, to the static AutoRefreshSettingPage.handleClick,
 * together with the page passed to the constructor.
 */
package cn.galvizo.acg.page.settings;

import android.view.View;

class AutoRefreshClickListener implements android.view.View.OnClickListener {
    final AutoRefreshSettingPage page;
    AutoRefreshClickListener(AutoRefreshSettingPage autorefreshsettingpage)
    {
        super();
        page = autorefreshsettingpage;
    }

    public void onClick(View view)
    {
        AutoRefreshSettingPage.handleClick(page, view);
    }
}
