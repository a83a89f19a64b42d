/*
 * Callback for the add request started by ZxgClickListener. On success it adds the detail page's
 * goods code to the fixed group name in the cached group, saves the group and updates the page's
 * button state; otherwise it shows a tip.
 */
package cn.galvizo.acg.page.equipment.strategy;

import cn.galvizo.acg.data.OptionalGroupData;
import cn.galvizo.acg.page.optional.OperationCallback;

class AddZxgCallback implements OperationCallback {
    final ZxgClickListener listener;
    private final OptionalGroupData group;

    AddZxgCallback(ZxgClickListener zxgClickListener,OptionalGroupData group) {
        this.listener = zxgClickListener;
        this.group=group;
    }

    @Override
    public void onResult(boolean res, String msg) {
        if (res) {
            if (this.group.addGoods("所有自选",
                    this.listener.page.goodsCode)) {
                this.group.save(this.listener.page.getDBHelper());
                this.listener.page.showTip("添加自选成功");
                // -1 is the action value that ZxgClickListener treats as removal.
                this.listener.page.updateZXGState(-1);
            } else {
                this.listener.page.showTip("添加自选失败!");
            }
        } else {
            this.listener.page.showTip(msg);
        }
    }

}
