/*
 * Finishes a server-side remove-from-favorites request. On success it removes the entry at the
 * stored position from the local optional manager and writes the opposite toggle value into
 * extras. It then persists, refreshes the adapter and shows a tip. On failure it shows the
 * server's message.
 */
package cn.galvizo.acg.page;

import cn.galvizo.acg.page.optional.OperationCallback;

import java.util.Map;

class DeleteFavoriteCallback implements OperationCallback {
    final FavoriteToggleClickListener outer;
    private final int position;
    private final Map extras;

    DeleteFavoriteCallback(FavoriteToggleClickListener listener, int position, Map extras) {
        this.outer = listener;
        this.position = position;
        this.extras = extras;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            String str = this.outer.adapter.page.currentGroup != null ? this.outer.adapter.page.currentGroup : "所有自选";
            // Removal goes by list position within the group, so the position must still match the
            // group's data when the reply arrives.
            if (this.outer.adapter.page.optionalManager.removeGoods(str, this.position)) {
                this.extras.put("item_addordel", 0x7f02003b);
                this.outer.adapter.page.optionalManager.save(this.outer.adapter.page.getDBHelper());
                this.outer.adapter.notifyDataSetChanged();
                this.outer.adapter.page.showTip("删除自选成功");
            } else {
                this.outer.adapter.page.showTip("删除自选失败!");
            }
        } else
            this.outer.adapter.page.showTip(message);
    }
}
