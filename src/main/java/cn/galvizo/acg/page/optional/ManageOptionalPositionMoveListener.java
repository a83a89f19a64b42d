/*
 * Applies a drag reorder on the holdings page. It moves the row from oldIndex to newIndex in
 * goodsItems, refreshes, and rewrites and saves the current group in zxgInfo in the new order. It
 * then sends the moved Goods and its new index to the server through moveZXG and marks the page
 * modified.
 */
package cn.galvizo.acg.page.optional;

import cn.galvizo.acg.data.Goods;
import cn.galvizo.sky.libs.widget.DualIntListener;

import java.util.ArrayList;
import java.util.Map;

class ManageOptionalPositionMoveListener implements DualIntListener {
    final ManageOptionalPositionPage page;

    ManageOptionalPositionMoveListener(ManageOptionalPositionPage page){
        this.page = page;
    }

    @Override
    public void onSizeChanged(int oldIndex, int newIndex) {
        Map<String, Object> item = page.goodsItems.remove(oldIndex);
        page.goodsItems.add(newIndex, item);
        page.goodsAdapter.notifyDataSetChanged();
        page.zxgInfo.clearGroup(page.currentGroup);
        for (int i = 0; i < page.goodsItems.size(); i++) {
            page.zxgInfo.addGoods(page.currentGroup, (Goods) page.goodsItems.get(i).get("item_goods"));
        }
        page.zxgInfo.save(page.getDBHelper());

        ArrayList<Object> lstObj = new ArrayList<Object>();
        lstObj.add((Goods) item.get("item_goods"));
        lstObj.add(newIndex);

        // Unlike the managed-group drag handler, this sends the group name as it is, with no
        // special case for "所有自选".
        page.moveZXG(page.currentGroup, lstObj, new ManageOptionalPositionMoveCallback(ManageOptionalPositionMoveListener.this));
        page.isModified = true;
    }
}
