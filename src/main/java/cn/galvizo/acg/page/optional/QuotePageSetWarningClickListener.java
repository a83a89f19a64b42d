/*
 * Opens price-warning setup for the page's goods after three checks: the user is logged in, the
 * warning list is loaded, and the goods still fits under the warning limit. Each failed check has
 * its own response. A logged-out user resets the warning manager and sees the login prompt. An
 * unloaded list is fetched for the page. A full list shows a tip. On success, the goods name, code
 * and id, plus the current price, change percent and change amount, are bundled as arguments for
 * SetWarningPage.
 */
package cn.galvizo.acg.page.optional;

import android.os.Bundle;
import android.view.View;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.StockWarnManager;
import cn.galvizo.acg.view.EffectiveClickListener;
import cn.galvizo.sky.libs.page.PageIntent;

class QuotePageSetWarningClickListener extends EffectiveClickListener {
    final QuotePage page;

    QuotePageSetWarningClickListener(QuotePage page) {
        this.page = page;
    }

    @Override
    public void onClickEffective(View v) {
        if(AppConfig.getInstance().getSettings().isLoggedIn()) {
            if(StockWarnManager.getInstance().isReady()) {
                // canAddWarning is given the goods id as a string.
                if(StockWarnManager.getInstance().canAddWarning(String.valueOf(this.page.goods.getGoodsId()))) {
                    PageIntent intent = new PageIntent(this.page, SetWarningPage.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("stock_name", this.page.goods.getName());
                    // stock_code is taken from getIconUrl, the same value QuoteHomeDelayedUpdate
                    // shows in its code view.
                    bundle.putString("stock_code", this.page.goods.getIconUrl());
                    bundle.putInt("stock_id", this.page.goods.getGoodsId());
                    bundle.putString("stock_price", this.page.currentPrice);
                    bundle.putString("stock_zdf", this.page.currentChangePercent);
                    bundle.putString("stock_zd", this.page.changeAmount);
                    intent.setArguments(bundle);
                    intent.setAnimationEnabled(true);
                    intent.setPrintLogEnabled(true);
                    // The layout id passed to startPage depends on AppConfig.isOffline.
                    if(AppConfig.isOffline) {
                        this.page.startPage(R.id.nav_set_warn, intent);
                    } else {
                        this.page.startPage(AppConfig.loadingLayoutRes, intent);
                    }
                } else {
                    this.page.showTip("预警个股数量已达到上限");
                }
            } else {
                // This click only starts loading and does not open the page. A later click can
                // pass this check.
                StockWarnManager.getInstance().loadWarnList(this.page);
            }
        } else {
            StockWarnManager.getInstance().reset();
            this.page.showLoginDialog();
        }

    }
}
