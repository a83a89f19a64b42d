/*
 * Opens the detail for the clicked findings entry by passing the page's newsMaps, the row position
 * fixed at construction, and the findings key to gotoInfo.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

/**
 * 异动列表点击，进入详情
 */
class StockFindingsClickListener extends EffectiveClickListener {

    final StockFindingsPage page;
    private final int position;

    StockFindingsClickListener(final StockFindingsPage page, int position) {
        this.page = page;
        this.position = position;
    }

    @Override
    public void onClickEffective(View v) {
        page.gotoInfo(page.newsMaps, position, "key_infodetail_quote_findings");
    }
}
