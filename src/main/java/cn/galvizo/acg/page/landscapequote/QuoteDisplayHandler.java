/*
 * Toggles the quote page's content switcher between the placeholder (child 0) and the data panel
 * (child 1), and forwards touched data to the page.
 */
package cn.galvizo.acg.page.landscapequote;

import android.os.Bundle;

class QuoteDisplayHandler implements QuoteDisplayCallback {
    final QuoteLandscapePage page;

    QuoteDisplayHandler(QuoteLandscapePage page) {
        this.page = page;
    }

    @Override
    public void showData(int position, Bundle args) {
        this.page.contentSwitcher.setDisplayedChild(1);
        // updateIndex runs only when the position changes, so repeated moves on the same chart
        // skip it while loadData still receives each new bundle.
        if (this.page.currentIndex != position) {
            this.page.currentIndex = position;
            this.page.updateIndex(position);
        }
        this.page.loadData(position, args);
    }

    @Override
    public void showPlaceholder() {
        this.page.contentSwitcher.setDisplayedChild(0);
    }
}
