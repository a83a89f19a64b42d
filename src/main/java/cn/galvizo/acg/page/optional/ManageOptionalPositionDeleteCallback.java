/*
 * Completes a delete on the holdings page. On success it removes each deleted row from
 * page.goodsItems, refreshes the list, rebuilds the current group in zxgInfo from the remaining
 * rows in order, saves it and calls onSuccess. On failure it shows a failure tip and calls
 * onFailure. The listener may be null in either case.
 */
package cn.galvizo.acg.page.optional;

import cn.galvizo.acg.data.Goods;

import java.util.List;
import java.util.Map;

class ManageOptionalPositionDeleteCallback implements OperationCallback {
    final ManageOptionalPositionPage page;
    private final List<Map<String, Object>> goodsList;
    private final ManageOptionalPositionOperateListener callback;

    ManageOptionalPositionDeleteCallback(ManageOptionalPositionPage page, List<Map<String, Object>> goods, ManageOptionalPositionOperateListener callback){
        this.page = page;
        this.goodsList = goods;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean ret, String errorMsg) {
        if(ret){
            for(int idx = 0; idx < goodsList.size(); idx++){
                Map<String, Object> item = goodsList.get(idx);
                page.goodsItems.remove(item);
            }
            page.goodsAdapter.notifyDataSetChanged();
            // Clearing the group and then re-adding keeps the stored group identical in members
            // and order to the list on screen.
            page.zxgInfo.clearGroup(page.currentGroup);
            for(int i = 0; i < page.goodsItems.size(); i++){
                page.zxgInfo.addGoods(page.currentGroup, (Goods) page.goodsItems.get(i).get("item_goods"));
            }
            page.zxgInfo.save(page.getDBHelper());
            if(callback != null){
                callback.onSuccess();
            }
        }else{
            page.showTip("删除自选失败");
            if(callback != null){
                callback.onFailure();
            }
        }
    }
}
