/*
 * Opens the detail for the clicked notice entry by passing the page's newsMaps, the row position
 * fixed at construction, and the notice key to gotoInfo.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

/**
 * 公告
 */
class StockNoticeClickListener extends EffectiveClickListener {

    final StockNoticePage page;
    private final int position;

    StockNoticeClickListener(final StockNoticePage page, int position) {
        this.page = page;
        this.position = position;
    }

    @Override
    public void onClickEffective(View v) {
        page.gotoInfo(page.newsMaps, position, "key_infodetail_quote_notice");
    }
}
