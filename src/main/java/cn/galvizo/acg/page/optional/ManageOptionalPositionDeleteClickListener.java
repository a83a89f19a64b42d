/*
 * Gathers the goods rows flagged "item_is_checked" on the holdings page and hands them to
 * page.deleteItems as one batch. An empty selection shows a tip asking the user to choose stocks
 * instead, and nothing is deleted.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ManageOptionalPositionDeleteClickListener extends EffectiveClickListener {
    final ManageOptionalPositionPage page;

    ManageOptionalPositionDeleteClickListener(ManageOptionalPositionPage page){
        this.page = page;
    }

    @Override
    public void onClickEffective(View v) {
        // The collected maps are the same objects held in goodsItems, which the delete callback
        // removes by equality.
        List<Map<String, Object>> lstItems = new ArrayList<Map<String, Object>>();
        for(int i = 0; i < page.goodsItems.size(); i++){
            Map<String, Object> item = page.goodsItems.get(i);
            if((Boolean)item.get("item_is_checked")){
                lstItems.add(item);
            }
        }
        if(lstItems.size() == 0){
            page.showTip("请选择您要删除的股票!");
        }else{
            page.deleteItems(lstItems);
        }
    }
}
