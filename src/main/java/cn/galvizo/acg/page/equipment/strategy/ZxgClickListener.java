/*
 * Click handler for the detail page's add/remove button. With a goods code present and a logged-in
 * user, it reads the action from the view tag and starts the add or remove request, passing a
 * callback that updates the cached group.
 */
package cn.galvizo.acg.page.equipment.strategy;

import android.view.View;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.OptionalGroupData;
import cn.galvizo.acg.view.EffectiveClickListener;

class ZxgClickListener extends EffectiveClickListener {
    final ZDLHDetailPage page;

    ZxgClickListener(ZDLHDetailPage zDLHDetailPage) {
        this.page = zDLHDetailPage;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * cn.galvizo.acg.view.EffectiveClickListener#onClickEffective(android.view.
     * View)
     */
    @Override
    public void onClickEffective(View v) {
        if (this.page.goodsCode != null
                && AppConfig.getInstance().getSettings().isLoggedIn()) {
            OptionalGroupData group = AppConfig.getInstance().getCache();
            // The tag must hold an Integer: 1 adds, -1 removes, and any other value does nothing.
            int action = (Integer) v.getTag();
            if (action == 1)// 添加自选
            {
                this.page.addZXG(".", this.page.goodsCode, new AddZxgCallback(this,group));
            } else if (action == -1)// 删除自选
            {
                this.page.delZXG(".", this.page.goodsCode, new RemoveZxgCallback(this,group));
            }
        }
    }

}
