/*
 * Routes a bar menu selection to its page's onPageBarMenuItemSelected. It passes the index fixed
 * at construction and ignores the parent value the bar reports.
 */
package cn.galvizo.sky.libs.page;

import cn.galvizo.sky.libs.bar.OnBarMenuItemSelectedListener;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;

class PageBarMenuListener implements OnBarMenuItemSelectedListener {

    final Page page;
    private final int index;

    PageBarMenuListener(Page page, int index) {
        this.page = page;
        this.index = index;
    }

    @Override
    public void onMenuItemSelected(int parent, PageBarMenuEvent event) {
        this.page.onPageBarMenuItemSelected(this.index, event);
    }
}
