/*
 * After a deletion, removes each deleted goods from every other group once it is no longer in the
 * given group. Goods still present in the group are left everywhere. The store is saved once after
 * the loop, even when nothing was removed.
 */
package cn.galvizo.acg.page.optional;

import java.util.List;
import java.util.Map;

import cn.galvizo.acg.data.CacheStore;
import cn.galvizo.acg.data.Goods;

/**
 * 删除后让其它分组与group一致：已不在group中的被删证券也从其它分组中去掉
 */
class OptionalData {
	private final ManageOptionalPage page;

	OptionalData(ManageOptionalPage page) {
		this.page = page;
	}

	void update(String group, List deleteList) {
		CacheStore store = page.zxgInfo;
		for (Object o : deleteList) {
			Goods goods = (Goods) ((Map) o).get("item_goods");
			if (store.indexOfGoods(group, goods.getGoodsId()) < 0) {
				for (Object type : store.getTypes()) {
					if (!type.equals(group)) {
						store.removeGoods((String) type, goods);
					}
				}
			}
		}
		store.save(page.getDBHelper());
	}
}
