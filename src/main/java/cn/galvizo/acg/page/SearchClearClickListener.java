/*
 * Empties the page's search input. If SearchTextWatcher is attached to it, the empty text also
 * hides the clear button.
 */
package cn.galvizo.acg.page;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class SearchClearClickListener extends EffectiveClickListener {
    final SearchPage page;

    SearchClearClickListener(SearchPage searchPage) {
        this.page = searchPage;
    }

    @Override
    public void onClickEffective(View view) {
        this.page.searchInput.setText("");
    }
}
