/*
 * Runs the page's close hook, then finishes the hosting module and passes 0, 0 to
 * overridePendingTransition so no transition animation plays.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

class GroupPageCloseListener extends EffectiveClickListener
{
    final GroupPage page;

    GroupPageCloseListener(GroupPage page)
    {
        this.page = page;
    }

    @Override
    public void onClickEffective(View view)
    {
        this.page.onPageClose();
        this.page.getModule().finish();
        this.page.getModule().overridePendingTransition(0, 0);
    }
}
