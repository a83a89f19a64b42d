/*
 * Opens the group-type popup for the clicked view through page.showTypePopup.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class ManageOptionalSelectClickListener extends EffectiveClickListener {
    final ManageOptionalPage page;

    ManageOptionalSelectClickListener(ManageOptionalPage page){
        this.page = page;
    }

    @Override
    public void onClickEffective(View v) {
        page.showTypePopup(v);
    }
}
