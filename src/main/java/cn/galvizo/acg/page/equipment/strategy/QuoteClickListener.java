/*
 * Click handler on the detail page that opens the quote for the page's goods code; when no code is
 * set, the click does nothing.
 */
package cn.galvizo.acg.page.equipment.strategy;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class QuoteClickListener extends EffectiveClickListener {
    final ZDLHDetailPage page;

    QuoteClickListener(ZDLHDetailPage zDLHDetailPage) {
        this.page = zDLHDetailPage;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * cn.galvizo.acg.view.EffectiveClickListener#onClickEffective(android.view.View)
     */
    @Override
    public void onClickEffective(View v) {
        if (this.page.goodsCode != null)
            this.page.gotoQuote(this.page.goodsCode);
    }

}
