/*
 * Keeps the turnover threshold in SetWarningPage's status holder in step with its input field.
 * Each change stores the formatted text. An empty field is stored as formatted 0.00 and its check
 * is cleared.
 */
package cn.galvizo.acg.page.optional;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.galvizo.acg.input.FormatUtils;

/**
 * 换手TextWatcher
 */
class StockTurnoverTextWatcher implements TextWatcher {

    final SetWarningPage page;

    StockTurnoverTextWatcher(final SetWarningPage page) {
        this.page = page;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Changes that arrive before the page has a status holder are ignored.
        if (page.statusHolder != null) {

            String temp = s.toString();
            if (TextUtils.isEmpty(temp)) {
                temp = "0.00";
            }
            page.statusHolder.turnover = FormatUtils.formatRatioString(temp);
            // Any non-empty text, even text that formats to zero, turns the turnover warning on.
            if (TextUtils.isEmpty(s)) {
                page.statusHolder.isTurnoverEnable = false;
            } else {
                page.statusHolder.isTurnoverEnable = true;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
