/*
 * Reacts to the result of an add-type request. On success the type name is added to the app-wide
 * cache, and the cache is then saved through the page's database helper. On failure only a tip is
 * shown.
 */
package cn.galvizo.acg.page.optional;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.CacheStore;

/**
 * 添加请求应答
 * 根据结果进行提示
 */
class AddStockCallback implements OperationCallback {


    final ChooseOptionalPage page;
    private final String typeName;

    AddStockCallback(final ChooseOptionalPage home, String typeName) {
        this.page = home;
        this.typeName = typeName;
    }

    @Override
    public void onResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            CacheStore cache = AppConfig.getInstance().getCache();
            cache.addType(typeName);
            cache.save(page.getDBHelper());
        } else {
            page.showTip("添加失败");
        }
    }
}
