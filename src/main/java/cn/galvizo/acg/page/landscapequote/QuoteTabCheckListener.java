/*
 * Maps each checked period tab to a type id and a chart panel. The time tab picks typeIds[0] and
 * the minute chart (child 0). Day, week, month, 5m, 15m and 60m pick typeIds[1] to typeIds[6] and
 * share the K-line panel (child 1). The chosen type is stored in the static currentType, so every
 * page instance shares it, and is then handed to dataView before a data refresh.
 */
package cn.galvizo.acg.page.landscapequote;

import android.widget.RadioGroup;

import cn.galvizo.acg.R;

class QuoteTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final QuoteLandscapePage page;

    QuoteTabCheckListener(QuoteLandscapePage page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_time) {
            QuoteLandscapePage.currentType = this.page.typeIds[0];
            this.page.chartSwitcher.setDisplayedChild(0);
        } else if (checkedId == R.id.radio_day) {
            QuoteLandscapePage.currentType = this.page.typeIds[1];
            this.page.chartSwitcher.setDisplayedChild(1);
        } else if (checkedId == R.id.radio_week) {
            QuoteLandscapePage.currentType = this.page.typeIds[2];
            this.page.chartSwitcher.setDisplayedChild(1);
        } else if (checkedId == R.id.radio_month) {
            QuoteLandscapePage.currentType = this.page.typeIds[3];
            this.page.chartSwitcher.setDisplayedChild(1);
        } else if (checkedId == R.id.radio_5m) {
            QuoteLandscapePage.currentType = this.page.typeIds[4];
            this.page.chartSwitcher.setDisplayedChild(1);
        } else if (checkedId == R.id.radio_15m) {
            QuoteLandscapePage.currentType = this.page.typeIds[5];
            this.page.chartSwitcher.setDisplayedChild(1);
        } else if (checkedId == R.id.radio_60m) {
            QuoteLandscapePage.currentType = this.page.typeIds[6];
            this.page.chartSwitcher.setDisplayedChild(1);
        }
        // An id that matches no tab leaves currentType at its previous value, and the data view is
        // still set and refreshed with that value.
        this.page.dataView.setType(QuoteLandscapePage.currentType);
        this.page.refreshData(false);
    }
}
