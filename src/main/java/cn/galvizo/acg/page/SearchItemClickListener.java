/*
 * Passes the tapped row's position to SearchPage through access$3500; the view and row id are not
 * used.
 */
package cn.galvizo.acg.page;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchPage page;

    SearchItemClickListener(SearchPage searchPage) {
        this.page = searchPage;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        SearchPage.access$3500(this.page, position);
    }
}
