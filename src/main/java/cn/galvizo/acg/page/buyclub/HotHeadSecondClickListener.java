/*
 * Posts message 200101 for the second slot of a hot-head page, with index 3 × pageIndex + 1, so
 * page 2 gives 7. Nothing is sent without a page handler.
 */
package cn.galvizo.acg.page.buyclub;

import android.os.Message;
import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class HotHeadSecondClickListener extends EffectiveClickListener
{
    final BuyClubHotHeadPage page;

    HotHeadSecondClickListener(BuyClubHotHeadPage page)
    {
        this.page = page;
    }

    @Override
    public void onClickEffective(View view)
    {
        Message msg;
        if (this.page.handler != null)
        {
            msg = this.page.handler.obtainMessage(200101, 1 + 3 * this.page.pageIndex, 0);
            this.page.handler.sendMessage(msg);
        }
    }
}
