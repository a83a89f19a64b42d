/*
 * Holds the views of one SettingsHome row and is bound to the page that builds it. Every view
 * field is null until the page assigns it, and checked starts as true.
 */
package cn.galvizo.acg.page.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class SettingsHomeItemHolder
{

    final SettingsHome page;
    View containerView;
    TextView titleView;
    TextView subtitleView;
    ImageView iconView;
    CheckBox checkBox;
    View dividerView;
    boolean checked;

    SettingsHomeItemHolder(SettingsHome settingshome)
    {
        super();
        containerView = null;
        titleView = null;
        subtitleView = null;
        iconView = null;
        checkBox = null;
        dividerView = null;
        checked = true;
        page = settingshome;
    }
}
