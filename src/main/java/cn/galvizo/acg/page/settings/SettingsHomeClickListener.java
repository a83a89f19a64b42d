/*
 * Passes each click that reaches onClickEffective to SettingsHome.onClickItem with the clicked
 * view, so the page picks the item by view.
 */
package cn.galvizo.acg.page.settings;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class SettingsHomeClickListener extends EffectiveClickListener {
    final SettingsHome page;
    SettingsHomeClickListener(SettingsHome settingshome)
    {
        super();
        page = settingshome;
    }

    public void onClickEffective(View view)
    {
        page.onClickItem(view);
    }
}
