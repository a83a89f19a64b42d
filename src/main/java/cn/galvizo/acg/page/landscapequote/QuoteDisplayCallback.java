/*
 * Contract for showing touched chart data: showData receives a display index and a bundle of
 * strings, and showPlaceholder restores the idle view.
 */
package cn.galvizo.acg.page.landscapequote;

import android.os.Bundle;

public interface QuoteDisplayCallback {
    void showPlaceholder();

    void showData(int position, Bundle args);
}
