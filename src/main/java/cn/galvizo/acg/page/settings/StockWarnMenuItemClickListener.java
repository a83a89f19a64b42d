/*
 * Handles a tap on the swipe-menu delete item by sending a remove request, with request code 1002,
 * for that row's goods. The row leaves the list only when StockWarnSettingPage handles the 1002
 * reply.
 */
package cn.galvizo.acg.page.settings;

import cn.galvizo.acg.data.StockWarnManager;
import cn.galvizo.acg.data.WarnItem;
import cn.galvizo.acg.widget.SwipeMenu;
import cn.galvizo.acg.widget.SwipeMenuItemClickListener;

class StockWarnMenuItemClickListener implements SwipeMenuItemClickListener {
    final StockWarnSettingPage page;
    StockWarnMenuItemClickListener(StockWarnSettingPage stockwarnsettingpage)
    {
        super();
        page = stockwarnsettingpage;
    }

    public boolean onMenuItemClick(int position, SwipeMenu menu, int index)
    {
        if(index == 0)
            if(position != -1)
            {
                // This is stored before the request because updateFromInfo uses selectedPosition
                // to pick the row it drops.
                page.selectedPosition = position;
                int goodsId = ((WarnItem)page.warnItems.get(position)).goods.getGoodsId();
                StockWarnManager.getInstance().requestRemoveWarn(String.valueOf(goodsId), "", page, (short) 1002);
            }
        return false;
    }
}
