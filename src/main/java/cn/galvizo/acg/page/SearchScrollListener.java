package cn.galvizo.acg.page;

import android.widget.AbsListView;

/**
 * Hides the keyboard panels when the user starts dragging the result list.
 */
class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchPage page;

    SearchScrollListener(SearchPage searchPage) {
        this.page = searchPage;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 1 is AbsListView's SCROLL_STATE_TOUCH_SCROLL. A keyboard that does not exist yet
        // is skipped, so scrolling never creates one.
        if ((scrollState == 1)
                && (this.page.keyboard != null)
                && (this.page.keyboard.isPanelShowing())) {
            this.page.keyboard.hidePanels();
        }
    }
}
