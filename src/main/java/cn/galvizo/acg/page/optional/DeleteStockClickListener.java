/*
 * Deletes a type row when clicked. If the page's list holds more than one row beyond the cached
 * types, the row is removed locally only. Otherwise a logged-in user starts a server delete, whose
 * reply DeleteStockCallback handles; a guest has the row and the cached type removed at once and
 * saved.
 */
package cn.galvizo.acg.page.optional;

import android.view.View;

import java.util.List;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.CacheStore;
import cn.galvizo.acg.data.UserInfo;
import cn.galvizo.acg.view.EffectiveClickListener;

/**
 * 删除列表项
 */
class DeleteStockClickListener extends EffectiveClickListener {


    final ChooseOptionalAdapter owner;
    private final int position;

    DeleteStockClickListener(final ChooseOptionalAdapter owner,
                             int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClickEffective(View v) {
        List types = AppConfig.getInstance().getCache().getTypes();
        // 列表项多于缓存中的类型时只在本地删除
        if (owner.page.typeList.size() - 1 > types.size()) {
            owner.page.typeList.remove(position);
            owner.page.refreshList();
        } else {
            UserInfo settings = AppConfig.getInstance().getSettings();
            // The clicked view's tag must hold the type name as a String, or the cast throws.
            String stock = (String) v.getTag();
            if (settings.isLoggedIn()) {
                // The callback keeps this listener and the position, so it can update the page's
                // list when the reply arrives.
                owner.page.requestControlOptionalType(2, stock, null,
                        new DeleteStockCallback(this, position, stock));
            } else {
                //先删除本地
                owner.page.typeList.remove(position);

                CacheStore cache = AppConfig.getInstance().getCache();
                cache.removeType(stock);
                cache.save(owner.page.getDBHelper());

                owner.page.refreshList();
            }
        }
    }
}
