/*
 * Opens the search screen from the manage page when clicked, through the onClickEffective hook.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

/**
 * 管理自选股 搜索
 */
class ManageSearchClickListener extends EffectiveClickListener {

    final ManageOptionalPage page;

    ManageSearchClickListener(final ManageOptionalPage page) {
        this.page = page;
    }

    @Override
    public void onClickEffective(View v) {
        page.gotoSearch();
    }
}
