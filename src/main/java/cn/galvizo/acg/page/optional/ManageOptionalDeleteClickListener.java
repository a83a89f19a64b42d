/*
 * Collects every goods row whose "item_is_checked" flag is true and passes them together to
 * page.deleteItems. With nothing checked, it shows a tip asking the user to choose stocks to
 * delete and sends nothing.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ManageOptionalDeleteClickListener extends EffectiveClickListener {
    final ManageOptionalPage page;

    ManageOptionalDeleteClickListener(ManageOptionalPage page){
        this.page = page;
    }

    @Override
    public void onClickEffective(View v) {
        // The list holds the very map objects from goodsItems, which the delete callback later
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
