/*
 * Callback for the remove request started by ZxgClickListener. On success it removes the detail
 * page's goods code from the fixed group name in the cached group, saves the group and updates the
 * page's button state; otherwise it shows a tip.
 */
package cn.galvizo.acg.page.equipment.strategy;

import cn.galvizo.acg.data.OptionalGroupData;
import cn.galvizo.acg.page.optional.OperationCallback;

class RemoveZxgCallback implements OperationCallback {
    final ZxgClickListener listener;
    private final OptionalGroupData group;

    RemoveZxgCallback(ZxgClickListener zxgClickListener,OptionalGroupData group) {
        this.listener = zxgClickListener;
        this.group=group;
    }

    @Override
    public void onResult(boolean res, String msg) {
        if (res) {
            if (this.group.removeGoods("所有自选",
                    this.listener.page.goodsCode)) {
                this.group.save(this.listener.page.getDBHelper());
                this.listener.page.showTip("删除自选成功");
                // 1 is the action value that ZxgClickListener treats as adding.
                this.listener.page.updateZXGState(1);
            } else {
                this.listener.page.showTip("删除自选失败!");
            }
        } else {
            this.listener.page.showTip(msg);
        }
    }

}
