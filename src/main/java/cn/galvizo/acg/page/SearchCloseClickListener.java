/*
 * Closes the search page after hiding any open keyboard panel. If no keyboard exists yet, one is
 * created on the page's search input, so the panel check never sees null.
 */
package cn.galvizo.acg.page;

import android.view.View;

import cn.galvizo.acg.input.SoftKeyboard;
import cn.galvizo.acg.view.EffectiveClickListener;

class SearchCloseClickListener extends EffectiveClickListener {
    final SearchPage page;

    SearchCloseClickListener(SearchPage searchPage) {
        this.page = searchPage;
    }

    @Override
    public void onClickEffective(View view) {
        if (this.page.keyboard == null) {
            this.page.keyboard = new SoftKeyboard(this.page.getActivity(), this.page.getContext(), this.page.searchInput);
        }
        if (this.page.keyboard.isPanelShowing()) {
            this.page.keyboard.hidePanels();
        }
        this.page.finish();
    }
}
