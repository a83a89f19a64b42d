/*
 * Completes an add-to-group request. On success it adds the chosen goods to the given group in
 * page.zxgInfo, saves through the page's DB helper and shows a success tip. On failure it only
 * shows a failure tip and leaves the local data untouched.
 */
package cn.galvizo.acg.page.optional;

import cn.galvizo.acg.data.Goods;

import java.util.ArrayList;

class ManageOptionalAddCallback implements OperationCallback {
    final ManageOptionalTypeItemClickListener parent;
    private final String type;
    private final ArrayList<Goods> goods;

    ManageOptionalAddCallback(ManageOptionalTypeItemClickListener parent, String type, ArrayList<Goods> goods){
        this.parent = parent;
        this.type = type;
        this.goods = goods;
    }

    @Override
    public void onResult(boolean ret, String errorMsg) {
        if(ret){
            parent.page.zxgInfo.addGoodsList(type, goods);
            parent.page.zxgInfo.save(parent.page.getDBHelper());
            parent.page.showTip("添加自选成功");
        }else{
            parent.page.showTip("添加自选失败");
        }
    }
}
