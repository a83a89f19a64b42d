/*
 * Opens the page's search screen through gotoSearch when its button on the holdings page is
 * clicked.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class ManageOptionalPositionSearchClickListener extends EffectiveClickListener {
    final ManageOptionalPositionPage page;
    ManageOptionalPositionSearchClickListener(ManageOptionalPositionPage page){
        this.page = page;
    }
    @Override
    public void onClickEffective(View v) {
        page.gotoSearch();
    }
}
