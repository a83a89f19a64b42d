/*
 * Groups one diagnosis row's icon, title and value views with its page; the views stay null until
 * assigned.
 */
package cn.galvizo.acg.page.optional;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 诊断列表项的holder
 */
class StockDiagnoseHolder {

    final StockDiagnosePage page;

    ImageView icon = null;
    TextView titleView = null;
    TextView valueView = null;

    StockDiagnoseHolder(final StockDiagnosePage page) {
        this.page = page;
    }
}
