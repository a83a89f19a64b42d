/*
 * Tests that CacheManager's singleton keeps entries across a simulated process restart. newProcess
 * nulls the private static instance through reflection, so the next getInstance builds a new
 * manager from what is on disk. Each test writes entries, optionally flushes, then restarts and
 * reads. Together they check that a flushed entry keeps its type, time and data, that its data
 * still reads without its record file, and that an entry that was never flushed is gone.
 */
package cn.galvizo.sky.libs.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

	/**
	 * Runs before each test too, so no manager is carried over from an earlier test.
	 */
	@Before
	public void newProcess() throws Exception {
		// Setting the static to null makes the next getInstance call build a new manager.
		Field instance = CacheManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private CacheManager restart() throws Exception {
		newProcess();
		return CacheManager.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void flushedEntryIsReadBackAfterRestartWithItsRecord() throws Exception {
		CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
		StringEntry entry = new StringEntry();
		entry.setType(2);
		entry.setTime(1700L);
		entry.setData("行情".getBytes("UTF-8"));
		// A URL with a query string works as a cache key.
		cache.put("http://host/?PROTOID=20200&id=1", entry);
		cache.flush();

		// Type, time and bytes must all survive the round trip through disk.
		CacheEntry read = restart().get("http://host/?PROTOID=20200&id=1", StringEntry.class);
		assertTrue(read instanceof StringEntry);
		assertEquals(2, read.getType());
		assertEquals(1700L, read.getTime());
		assertArrayEquals("行情".getBytes("UTF-8"), read.getData());
	}

	@Test
	public void anIndexedNameWhoseRecordIsGoneStillStartsAndReadsItsData() throws Exception {
		CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
		RawEntry entry = new RawEntry();
		entry.setData(new byte[] { 3 });
		cache.put("lost", entry);
		cache.flush();
		// Deletes the record file of the flushed entry, "lost.0" in the cache directory, while its
		// data is kept.
		new File(RuntimeEnvironment.getApplication().getCacheDir(), "lost.0").delete();

		assertArrayEquals(new byte[] { 3 }, restart().get("lost", RawEntry.class).getData());
	}

	@Test
	public void unflushedNameIsLostOnRestartAndCleanedKeysMeet() throws Exception {
		CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
		RawEntry entry = new RawEntry();
		entry.setData(new byte[] { 1, 2 });
		cache.put("a-b", entry);
		// An entry put under "a-b" is found under "ab", so both keys reach the same entry.
		assertArrayEquals(new byte[] { 1, 2 }, cache.get("ab", RawEntry.class).getData());

		// Without flush the key is absent after a restart even though put succeeded.
		assertNull(restart().get("a-b", RawEntry.class));
	}
}
