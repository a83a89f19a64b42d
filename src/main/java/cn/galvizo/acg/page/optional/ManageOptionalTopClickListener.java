/*
 * Row button handler that ManageOptionalAdapter creates on each bind, carrying that row's
 * position. It moves the row's map to index 0 of goodsItems, refreshes, and rewrites and saves the
 * current group in zxgInfo in the new order. It then asks the server through moveZXG to place the
 * Goods at index 0 and marks the page modified.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;

import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.view.EffectiveClickListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * Moves the item to the top of the list.
 */
class ManageOptionalTopClickListener extends EffectiveClickListener {
    final ManageOptionalAdapter adapter;
    private final int position;

    ManageOptionalTopClickListener(ManageOptionalAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClickEffective(View v) {
        // The stored position comes from the last bind. The refresh below rebinds the visible rows
        // with new listeners, so their positions match the reordered list.
        Map<String, Object> item = adapter.page.goodsItems.remove(position);
        adapter.page.goodsItems.add(0, item);
        adapter.page.goodsAdapter.notifyDataSetChanged();
        adapter.page.zxgInfo.clearGroup(adapter.page.currentGroup);
        for(int i = 0; i < adapter.page.goodsItems.size(); i++){
            adapter.page.zxgInfo.addGoods(adapter.page.currentGroup, (Goods)adapter.page.goodsItems.get(i).get("item_goods"));
        }
        adapter.page.zxgInfo.save(adapter.page.getDBHelper());

        ArrayList<Object> lstObj = new ArrayList<Object>();
        lstObj.add((Goods) item.get("item_goods"));
        // The target index is always 0, the top of the group.
        lstObj.add(0);

        // As with drag moves, "所有自选" goes to the server under the name ".".
        String groupName = (!adapter.page.currentGroup.equals("所有自选")) ? adapter.page.currentGroup : ".";
        adapter.page.moveZXG(groupName, lstObj, new ManageOptionalTopCallback(ManageOptionalTopClickListener.this));
        adapter.page.isModified = true;
    }
}
