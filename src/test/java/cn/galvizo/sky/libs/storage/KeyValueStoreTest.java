/*
 * Writes a string, an int, a long and a string array through one KeyValueStore and reads them back
 * through a fresh instance of the same name. Missing keys must return the caller's default, and a
 * store of another name must see none of the values.
 */
package cn.galvizo.sky.libs.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {

	@Test
	public void valuesSurviveANewInstanceAndDefaultsFillTheGaps() {
		KeyValueStore store = new KeyValueStore(RuntimeEnvironment.getApplication(), "acg_db_global");
		store.putString("key_group_praised", "{\"0\":\"[3]\"}");
		store.putInt("key_last_keyboard_type", 1);
		store.putLong("key_last_update_prompt_cancel_time", 1700000000000L);
		store.putStringArray("key_infodetail_event", new String[] { "n1", "新闻2" });

		KeyValueStore again = new KeyValueStore(RuntimeEnvironment.getApplication(), "acg_db_global");
		assertEquals("{\"0\":\"[3]\"}", again.getString("key_group_praised", ""));
		assertEquals(1, again.getInt("key_last_keyboard_type", 0));
		// 1700000000000 exceeds the int range, so this checks that the long comes back unnarrowed.
		assertEquals(1700000000000L, again.getLong("key_last_update_prompt_cancel_time", 0L));
		assertArrayEquals(new String[] { "n1", "新闻2" }, again.getStringArray("key_infodetail_event", null));
		// queryStrings on a key that was never written gives back null here.
		assertNull(again.queryStrings("key_infodetail_market", null));
		assertEquals("--", again.getString("refresh_eventhome", "--"));
		assertEquals("", new KeyValueStore(RuntimeEnvironment.getApplication(), "other").getString("key_group_praised", ""));
	}
}
