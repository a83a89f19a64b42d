/*
 * Back button handler for the landscape quote page: a click routed through onClickEffective
 * finishes the module that hosts the page, closing the whole screen.
 */
package cn.galvizo.acg.page.landscapequote;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class QuoteBackClickListener extends EffectiveClickListener {
    final QuoteLandscapePage page;

    QuoteBackClickListener(QuoteLandscapePage page) {
        this.page = page;
    }

    @Override
    public void onClickEffective(View v) {
        this.page.getModule().finish();
    }
}
