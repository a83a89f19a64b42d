/*
 * Applies the result of a rename request for a type. Success renames the type in the cache and
 * saves it, then updates the edited row's title, the page's selected type name and the title view.
 * Failure shows a tip. Both cases refresh the list and may reselect a row.
 */
package cn.galvizo.acg.page.optional;

import java.util.Map;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.CacheStore;

/**
 * 重命名类型请求应答
 * 根据结果进行提示
 */
class RenameTypeCallback implements OperationCallback {

    final ChooseOptionalPage page;
    private final String oldName;
    private final String newName;
    private final int position;

    RenameTypeCallback(final ChooseOptionalPage home, String oldName,
                       String newName, int position) {
        this.page = home;
        this.oldName = oldName;
        this.newName = newName;
        this.position = position;
    }

    @Override
    public void onResult(boolean success, String msg) {
        CacheStore cache = AppConfig.getInstance().getCache();
        if (success) {
            cache.renameType(oldName, newName);
            cache.save(page.getDBHelper());
            ((Map) page.typeList.get(page.editingIndex)).put("item_title", newName);
            page.selectedTypeName = newName;
            page.typeTitle.setTypeName(page.selectedTypeName);
        } else {
            page.showTip("修改类型名称失败");
        }
        page.refreshList();
        // A negative position skips reselection. Otherwise, after the refresh, that row is marked
        // selected and becomes the editing index.
        if (position >= 0) {
            ((Map) page.typeList.get(position)).put("item_is_selected", true);
            page.editingIndex = position;
            page.typeAdapter.notifyDataSetChanged();
        }
    }
}
