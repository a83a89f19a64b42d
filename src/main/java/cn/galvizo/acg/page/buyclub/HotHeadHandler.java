/*
 * Forwards only message 200101 whose index is below the hot-head item count, and only when the
 * page has a listener, calling onSelected(101, index).
 */
package cn.galvizo.acg.page.buyclub;

import android.os.Handler;
import android.os.Message;

class HotHeadHandler extends Handler
{
    final BuyClubHotHeadPage page;

    HotHeadHandler(BuyClubHotHeadPage page)
    {
        this.page = page;
    }

    @Override
    public void handleMessage(Message message)
    {
        if ((message.what == 200101) && (BuyClubDataStore.getInstance().getHotHeadItemCount() > message.arg1) && (this.page.listener != null))
            this.page.listener.onSelected(101, message.arg1);
    }
}
