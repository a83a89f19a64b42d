/*
 * Reuses ManageOptionalPage for the "持仓" group but installs its own list, delete and search
 * listeners. It deletes without a confirmation dialog and sends the reordered group to the server
 * when a touch ends.
 */
package cn.galvizo.acg.page.optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.AppConfig;

/**
 * 管理“持仓”分组：拖动排序、删除勾选，松手后把改过的分组与服务器同步
 */
public class ManageOptionalPositionPage extends ManageOptionalPage {

	@Override
	protected void initPage() {
		// Set before super.initPage, and it overrides any "type" argument. The listeners that
		// super.initPage installs are replaced below.
		currentGroup = "持仓";
		super.initPage();
		listView.setDropListener(new ManageOptionalPositionMoveListener(this));
		listView.setDragListener(new ManageOptionalPositionEmptyDragListener(this));
		listView.setOnTouchListener(new ManageOptionalPositionTouchListener(this));
		deleteButton.setOnClickListener(new ManageOptionalPositionDeleteClickListener(this));
		findViewById(R.id.manage_search).setOnClickListener(new ManageOptionalPositionSearchClickListener(this));
	}

	@Override
	void deleteItems(List<Map<String, Object>> items) {
		// Unlike the parent, there is no dialog and no "." group name. When logged out, the
		// callback is called directly with success.
		ManageOptionalPositionDeleteCallback callback = new ManageOptionalPositionDeleteCallback(this, items,
				new ManageOptionalPositionDeleteOperateListener(this));
		if (AppConfig.getInstance().getSettings().isLoggedIn()) {
			ArrayList goods = new ArrayList();
			for (Map<String, Object> item : items) {
				goods.add(item.get("item_goods"));
			}
			delZXG(currentGroup, goods, callback);
		} else {
			callback.onResult(true, null);
		}
	}

	void refreshList() {
		refresh();
	}

	/** 排序改过且已登录时，把整个分组发给服务器 */
	void onListTouchUp() {
		if (isModified && AppConfig.getInstance().getSettings().isLoggedIn()) {
			// The flag is cleared before sending, so later touch-ups send again only after another
			// change.
			isModified = false;
			ArrayList goods = new ArrayList();
			for (Map<String, Object> item : goodsItems) {
				goods.add(item.get("item_goods"));
			}
			// The whole current order is sent, not only the moved rows.
			addZXG(currentGroup, goods, new ManageOptionalPositionSyncCallback(this));
		}
	}
}
