/*
 * Posts message 200101 for the first slot of a hot-head page, with index 3 × pageIndex + 0, so
 * page 2 gives 6. Nothing is sent when the page has no handler.
 */
package cn.galvizo.acg.page.buyclub;

import android.os.Message;
import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class HotHeadFirstClickListener extends EffectiveClickListener
{
    final BuyClubHotHeadPage page;

    HotHeadFirstClickListener(BuyClubHotHeadPage page)
    {
        this.page = page;
    }

    @Override
    public void onClickEffective(View view)
    {
        Message msg;
        if (this.page.handler != null)
        {
            msg = this.page.handler.obtainMessage(200101, 0 + 3 * this.page.pageIndex, 0);
            this.page.handler.sendMessage(msg);
        }
    }
}
