package cn.galvizo.sky.libs.page;

import android.view.View;

/**
 * Receives the page's root view when the page is shown or hidden.
 */
public interface PageViewListener {
    void onPageShown(View pageView);
    void onPageHidden(View pageView);
}
