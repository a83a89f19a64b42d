/*
 * Holds one row's views for AutoRefreshSettingPage. The icon, divider and value views stay null
 * until the page assigns them, and checkedIndex starts at -1.
 */
package cn.galvizo.acg.page.settings;

import android.view.View;
import android.widget.TextView;

class AutoRefreshItemHolder
{

    final AutoRefreshSettingPage page;
    View iconView;
    View dividerView;
    TextView valueView;
    int checkedIndex;

    AutoRefreshItemHolder(AutoRefreshSettingPage autorefreshsettingpage)
    {
        super();
        iconView = null;
        dividerView = null;
        valueView = null;
        checkedIndex = -1;
        page = autorefreshsettingpage;
    }
}
