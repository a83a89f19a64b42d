/*
 * Completes a delete request for the managed group. On success it drops the deleted rows from
 * page.goodsItems, refreshes the list and rebuilds the current group in zxgInfo from the remaining
 * rows, then saves and tells the optional listener. On failure it only notifies the listener.
 */
package cn.galvizo.acg.page.optional;

import cn.galvizo.acg.data.Goods;

import java.util.List;
import java.util.Map;

class ManageOptionalDeleteCallback implements OperationCallback {
    final ManageOptionalPage page;
    private final ManageOptionalOperateListener callback;
    private final List<Map<String, Object>> goodsList;

    ManageOptionalDeleteCallback(ManageOptionalPage page, List<Map<String, Object>> goods, ManageOptionalOperateListener callback){
        this.page = page;
        this.goodsList = goods;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean ret, String errorMsg) {
        if(ret){
            for(int idx = 0; idx < goodsList.size(); idx++){
                Map<String, Object> item = goodsList.get(idx);
                // Each entry is removed once, by map equality, so the entries passed in must be
                // the maps taken from goodsItems.
                page.goodsItems.remove(item);
            }
            page.goodsAdapter.notifyDataSetChanged();
            // Clearing the group and re-adding every remaining Goods in list order keeps the
            // stored group in the same order as the screen.
            page.zxgInfo.clearGroup(page.currentGroup);
            for(int i = 0; i < page.goodsItems.size(); i++){
                page.zxgInfo.addGoods(page.currentGroup, (Goods) page.goodsItems.get(i).get("item_goods"));
            }
            page.zxgInfo.save(page.getDBHelper());
            if(callback != null){
                callback.onSuccess();
            }
        }else{
            // On failure neither the list nor the stored group changes. A null callback is allowed
            // in both branches.
            if(callback != null){
                callback.onFailure();
            }
        }
    }
}
