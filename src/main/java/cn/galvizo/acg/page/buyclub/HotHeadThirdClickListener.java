/*
 * Posts message 200101 for the third slot of a hot-head page, with index 3 × pageIndex + 2, so
 * page 0 gives 2 and page 1 gives 5. Nothing is sent without a handler.
 */
package cn.galvizo.acg.page.buyclub;

import android.os.Message;
import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class HotHeadThirdClickListener extends EffectiveClickListener
{
    final BuyClubHotHeadPage page;

    HotHeadThirdClickListener(BuyClubHotHeadPage page)
    {
        this.page = page;
    }

    @Override
    public void onClickEffective(View view)
    {
        Message msg;
        if (this.page.handler != null)
        {
            msg = this.page.handler.obtainMessage(200101, 2 + 3 * this.page.pageIndex, 0);
            this.page.handler.sendMessage(msg);
        }
    }
}
