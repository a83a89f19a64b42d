/*
 * Handles a tap on a search row's favorite toggle, where actionRes chooses between deleting and
 * adding the goods. Logged-out users change only the local optional manager, which is saved
 * through the page's DB helper. Logged-in users send the change through the page's delZXG or
 * addZXG. DeleteFavoriteCallback or AddFavoriteCallback then apply the local change after the
 * reply. Each path that succeeds writes the opposite action value under "item_addordel" in extras
 * before refreshing the adapter.
 */
package cn.galvizo.acg.page;

import android.view.View;

import cn.galvizo.acg.data.AppConfig;
import cn.galvizo.acg.data.Goods;
import cn.galvizo.acg.page.optional.OperationCallback;
import cn.galvizo.acg.view.EffectiveClickListener;

import java.util.ArrayList;
import java.util.Map;

class FavoriteToggleClickListener extends EffectiveClickListener {
    private final Goods goods;
    private final int actionRes;
    private final int position;
    private final Map extras;
    final SearchAdapter adapter;

    FavoriteToggleClickListener(SearchAdapter searchAdapter, Goods goods, int actionRes, int position, Map extras) {
        this.adapter = searchAdapter;
        this.goods = goods;
        this.actionRes = actionRes;
        this.position = position;
        this.extras = extras;
    }

    @Override
    public void onClickEffective(View view) {
        boolean isLoggedIn = AppConfig.getInstance().getSettings().isLoggedIn();
        // The server calls take a list, so the single goods is wrapped in a one-element list.
        ArrayList goodsList = new ArrayList();
        goodsList.add(this.goods);
        // Any actionRes other than these two values makes the click do nothing.
        if (this.actionRes == 0x7f020072) {
            if (!isLoggedIn) {
                String zxg = adapter.page.currentGroup != null ? adapter.page.currentGroup : "所有自选";
                // On the logged-out path a failed removal shows no tip, unlike the server
                // callback.
                if (adapter.page.optionalManager.removeGoods(zxg, this.position)) {
                    this.extras.put("item_addordel", 0x7f02003b);
                    adapter.page.optionalManager.save(adapter.page.getDBHelper());
                    adapter.notifyDataSetChanged();
                    adapter.page.showTip("删除自选成功");
                }
            } else {
                String curZXGTeam = null;
                // For the server, a null, empty or default-group name is sent as "." and only a
                // custom group name is passed through. The local path maps only null to the
                // default group.
                if ((adapter.page.currentGroup != null) && (!adapter.page.currentGroup.equals("")) && (!adapter.page.currentGroup.equals("所有自选")))
                    curZXGTeam = adapter.page.currentGroup;
                else
                    curZXGTeam = ".";

                OperationCallback deleteCallback = new DeleteFavoriteCallback(this, this.position, this.extras);
                adapter.page.delZXG(curZXGTeam, goodsList, deleteCallback);
            }
        } else if (this.actionRes == 0x7f02003b) {
            if (!isLoggedIn) {
                // 非登录状态
                String zxg = adapter.page.currentGroup != null ? adapter.page.currentGroup : "所有自选";
                if (adapter.page.optionalManager.addGoods(zxg, this.goods)) {
                    this.extras.put("item_addordel", 0x7f020072);
                    adapter.page.optionalManager.save(adapter.page.getDBHelper());
                    adapter.notifyDataSetChanged();
                    adapter.page.showTip("添加自选成功");
                }
            } else {
                String curZXGTeam = null;
                if ((adapter.page.currentGroup != null) && (!adapter.page.currentGroup.equals("")) && (!adapter.page.currentGroup.equals("所有自选"))) {
                    curZXGTeam = adapter.page.currentGroup;
                } else {
                    curZXGTeam = ".";
                }
                OperationCallback addCallback = new AddFavoriteCallback(this, this.goods, this.extras);
                adapter.page.addZXG(curZXGTeam, goodsList, addCallback);
            }
        }
    }
}
