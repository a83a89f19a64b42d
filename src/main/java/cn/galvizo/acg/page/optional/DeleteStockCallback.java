/*
 * Handles the server's reply to deleting a type. On success, the row at the stored position is
 * dropped from the page's list, and the tag is removed from the cache, which is then saved.
 */
package cn.galvizo.acg.page.optional;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.CacheStore;

/**
 * 删除请求应答
 * 根据结果进行提示
 */
class DeleteStockCallback implements OperationCallback {

    final DeleteStockClickListener listener;
    private final int position;
    private final String tag;

    DeleteStockCallback(final DeleteStockClickListener listener, int position, String tag) {
        this.listener = listener;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            // The position was captured at click time, so this removal relies on the list not
            // having shifted since then.
            listener.owner.page.typeList.remove(position);

            CacheStore cache = AppConfig.getInstance().getCache();
            cache.removeType(tag);
            cache.save(listener.owner.page.getDBHelper());
        } else {
            listener.owner.page.showTip("删除失败");
        }
        // This runs after both branches, so a failed delete still redraws the list.
        listener.owner.page.refreshList();
    }
}
