/*
 * Finishes a server-side add-to-favorites request. On success it adds the goods to the local
 * optional manager and writes the opposite toggle value into the shared extras map. It then
 * persists, refreshes the adapter and shows a tip. On failure it shows the server's message.
 */
package cn.galvizo.acg.page;

import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.page.optional.OperationCallback;

import java.util.Map;

class AddFavoriteCallback implements OperationCallback {
    final FavoriteToggleClickListener outer;
    private final Goods goods;
    private final Map extras;

    AddFavoriteCallback(FavoriteToggleClickListener listener, Goods goods, Map extras) {
        this.outer = listener;
        this.goods = goods;
        this.extras = extras;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            // A null current group falls back to the default group name, as the logged-out path in
            // FavoriteToggleClickListener does.
            String str = this.outer.adapter.page.currentGroup != null ? this.outer.adapter.page.currentGroup : "所有自选";
            if (this.outer.adapter.page.optionalManager.addGoods(str, this.goods)) {
                // This is the same value FavoriteToggleClickListener treats as its delete action.
                this.extras.put("item_addordel", 0x7f020072);
                this.outer.adapter.page.optionalManager.save(this.outer.adapter.page.getDBHelper());
                this.outer.adapter.notifyDataSetChanged();
                this.outer.adapter.page.showTip("添加自选成功");
            } else {
                this.outer.adapter.page.showTip("添加自选失败!");
            }
        } else
            this.outer.adapter.page.showTip(message);
    }
}
