/*
 * Handles picking a target group from the type popup by collecting every checked Goods from
 * goodsItems and adding them to that group. The "持仓" group is capped at 15 goods, counting the
 * ones already in it. When the user is not logged in, the goods are added and saved locally at
 * once. Otherwise addZXG sends them to the server, and ManageOptionalAddCallback stores them only
 * on success. The popup is dismissed on every path.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;
import android.widget.AdapterView;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.input.AppLog;

import java.util.ArrayList;
import java.util.Map;

class ManageOptionalTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ManageOptionalPage page;

    ManageOptionalTypeItemClickListener(ManageOptionalPage page){
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        String type = (String) page.typeItems.get(position).get("item_type");
        final ArrayList<Goods> lstGoods = new ArrayList<>();
        for(int i = 0; i < page.goodsItems.size(); i++){
            Map<String, Object> item = page.goodsItems.get(i);
            if((Boolean)item.get("item_is_checked")){
                lstGoods.add((Goods)item.get("item_goods"));
            }
        }
        // For example, with 13 goods already in "持仓" and 3 checked, 13 + 3 = 16 > 15, so nothing
        // is added and a limit tip is shown. With 2 checked the total is 15, which passes.
        if(type.equals("持仓") && page.zxgInfo.getGoodsCount(type) + lstGoods.size() > 15){
            page.showTip("超过最大持仓个数(15个)");
            page.typePopup.dismiss();
        }else{
            if(!AppConfig.getInstance().getSettings().isLoggedIn()) {
                page.zxgInfo.addGoodsList(type, lstGoods);
                page.zxgInfo.save(page.getDBHelper());
                page.showTip("添加自选成功");
            }else{
                AppLog.log("sky", "addZXG(type, lstGoods, new OnOperateZXGListener(), type = " + type);
                page.addZXG(type, lstGoods, new ManageOptionalAddCallback(ManageOptionalTypeItemClickListener.this, type, lstGoods));
            }
            page.typePopup.dismiss();
        }
    }
}
