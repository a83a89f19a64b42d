/*
 * Applies a drag reorder on the managed group. It moves the row from oldIndex to newIndex in
 * goodsItems, redraws, and rewrites and saves the current group in zxgInfo in the new order. It
 * then reports the move to the server through moveZXG with the moved Goods and its new index, and
 * marks the page modified.
 */
package cn.galvizo.acg.page.optional;

import cn.galvizo.acg.data.Goods;
import cn.galvizo.sky.libs.widget.DualIntListener;

import java.util.ArrayList;
import java.util.Map;

class ManageOptionalDragListener implements DualIntListener {
    final ManageOptionalPage page;

    ManageOptionalDragListener(ManageOptionalPage page){
        this.page = page;
    }

    @Override
    public void onSizeChanged(int oldIndex, int newIndex)
    {
        // After the removal the list is one shorter, so newIndex applies to the shifted list. For
        // example, moving from 1 to 3 in [A,B,C,D] first gives [A,C,D], then [A,C,D,B].
        Map<String, Object> item = page.goodsItems.remove(oldIndex);
        page.goodsItems.add(newIndex, item);
        page.goodsAdapter.notifyDataSetChanged();
        page.zxgInfo.clearGroup(page.currentGroup);
        for (int i = 0; i < page.goodsItems.size(); i++)
        {
            page.zxgInfo.addGoods(page.currentGroup, (Goods) page.goodsItems.get(i).get("item_goods"));
        }
        page.zxgInfo.save(page.getDBHelper());

        ArrayList<Object> lstObj = new ArrayList<Object>();
        lstObj.add((Goods) item.get("item_goods"));
        lstObj.add(newIndex);

        // The "所有自选" group goes to the server under the name "." instead of its display title.
        String groupName = (!page.currentGroup.equals("所有自选")) ? page.currentGroup : ".";
        page.moveZXG(groupName, lstObj, new ManageOptionalMoveCallback(ManageOptionalDragListener.this));
        page.isModified = true;
    }
}
