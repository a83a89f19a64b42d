/*
 * On any touch of the search input, reads the last keyboard type from the page's DB helper, with 0
 * when none is stored. It passes that type to SearchPage through access$3700.
 */
package cn.galvizo.acg.page;

import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.acg.input.AppLog;

class SearchTouchListener implements View.OnTouchListener {
    final SearchPage page;

    SearchTouchListener(SearchPage searchPage) {
        this.page = searchPage;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppLog.debug("sky", "et onTouch");
        int keyboardType = this.page.getDBHelper().getInt("key_last_keyboard_type", 0);
        SearchPage.access$3700(this.page, keyboardType);
        // Returning true consumes the touch, so the input's own touch handling does not run.
        return true;
    }
}
