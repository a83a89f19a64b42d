/*
 * Opens the detail for the clicked news entry by passing the page's newsMaps, the row position
 * fixed at construction, and the news key to gotoInfoStock.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

/**
 * 资讯列表选择处理
 */
class StockNewsClickListener extends EffectiveClickListener {

    final StockNewsPage page;
    private final int position;

    StockNewsClickListener(final StockNewsPage page, int position) {
        this.page = page;
        this.position = position;
    }

    @Override
    public void onClickEffective(View v) {
        page.gotoInfoStock(page.newsMaps, position, "key_infodetail_quote_news");
    }
}
