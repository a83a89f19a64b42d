/*
 * Opens the app's goods table under Robolectric and runs queryGoods with different search strings
 * and limits, checking the first hit's name or id and the result count. The second argument caps
 * the list size, and a search with no match gives an empty list rather than null.
 */
package cn.galvizo.acg.service.goodstable;

import static org.junit.Assert.assertEquals;

import cn.galvizo.acg.data.Goods;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods table that PageImpl.getSQLiteDBHelper() reads. */
@RunWith(RobolectricTestRunner.class)
public class SQLiteDBHelperTest {

	@Test
	public void queryGoodsMatchesTheGoodsIdFirstThenCodeOrPinyinPrefixes() {
		SQLiteDBHelper db = new SQLiteDBHelper(RuntimeEnvironment.getApplication());
		ArrayList byId = db.queryGoods("1", 1);
		assertEquals("上证指数", ((Goods) byId.get(0)).getName());
		ArrayList byCode = db.queryGoods("000001", 5);
		// Two hits under a limit of 5 show the limit is only an upper bound.
		assertEquals(2, byCode.size());
		assertEquals(1000001, ((Goods) db.queryGoods("1000001", 1).get(0)).getGoodsId());
		assertEquals("贵州茅台", ((Goods) db.queryGoods("gzmt", 3).get(0)).getName());
		assertEquals(3, db.queryGoods("60", 3).size());
		assertEquals(0, db.queryGoods("999999", 3).size());
		db.close();
	}
}
