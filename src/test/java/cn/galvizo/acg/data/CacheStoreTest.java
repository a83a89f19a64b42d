/*
 * Drives CacheStore through the calls the pages make on watch-list groups: creating and typing
 * groups, adding and removing goods by object or by id, reordering by clearing a group and
 * refilling it, and renaming a group. The result is written to a KeyValueStore and read into a new
 * CacheStore. The checks after that reload show what persistence keeps, including row order and a
 * group that was emptied before the write.
 */
package cn.galvizo.acg.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.galvizo.sky.libs.storage.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

	/**
	 * Each call opens a new KeyValueStore under the same name, so persist and load meet through
	 * the store name rather than through a shared Java object.
	 */
	private static KeyValueStore db() {
		return new KeyValueStore(RuntimeEnvironment.getApplication(), "acg_db_global");
	}

	/** As MainPage fills it from a 4600 reply, then the pages add, remove and reorder. */
	@Test
	public void goodsAreKeptPerGroupInOrderAndSurviveARestart() {
		CacheStore store = new CacheStore();
		store.addGroup("科技");
		store.setGroupType("所有自选", 0);
		store.setGroupType("持仓", 1);
		// 科技 was added first, yet it ends up last once the other two groups get types 0 and 1.
		assertEquals(Arrays.asList("所有自选", "持仓", "科技"), store.getGroupNames());

		Goods a = new Goods(600000, "浦发银行");
		Goods b = new Goods(1000001, "平安银行");
		assertTrue(store.addGoods("所有自选", a));
		assertTrue(store.addGoods("所有自选", b));
		// A second Goods with an id already in the group is refused, but the same id is still
		// accepted in a different group on the next line.
		assertFalse(store.addGoods("所有自选", new Goods(600000, "浦发银行")));
		assertTrue(store.addGoods("持仓", new Goods(600000, "浦发银行")));
		assertTrue(store.addGoods("所有自选", 1399001));

		// QuotePage removes by goods id, the strategy page by Goods.
		assertTrue(store.removeGoods("所有自选", 1399001));
		// The second removal of the same id returns false, so removeGoods reports whether anything
		// was actually removed.
		assertFalse(store.removeGoods("所有自选", 1399001));
		assertTrue(store.removeGoods("持仓", a));
		assertEquals(0, store.getGoodsCount("持仓"));

		// "To top" / drag: the manage pages clear the group and add the rows in the new order.
		store.clearGroup("所有自选");
		store.addGoodsList("所有自选", Arrays.asList(b, a));
		b.setMarketValue("1200");

		// After the rename, goods are added under the new name, and getTypes returns the new name
		// once the store is reloaded.
		store.renameType("科技", "银行");
		store.addGoods("银行", a);
		store.persist(db());

		CacheStore restarted = new CacheStore();
		restarted.load(db());
		assertEquals(Arrays.asList("所有自选", "持仓", "银行"), restarted.getTypes());
		assertEquals(0, restarted.indexOfGoods("所有自选", 1000001));
		assertEquals(1, restarted.indexOfGoods("所有自选", 600000));
		// 持仓 lost its only row before persist, and the reload keeps it empty.
		assertEquals(0, restarted.getGoodsCount("持仓"));
		assertEquals(0, restarted.indexOfGoods("银行", 600000));

		restarted.removeType("银行");
		// removeType takes the group's goods with it, and indexOfGoods gives -1 when the group or
		// id is missing.
		assertEquals(-1, restarted.indexOfGoods("银行", 600000));
	}
}
