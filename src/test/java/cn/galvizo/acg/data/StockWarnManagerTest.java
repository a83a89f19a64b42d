/*
 * Exercises the singleton StockWarnManager on JSON warning lists keyed by goods id, where
 * getWarnMap exposes each entry's price as text. The tests follow the isLoaded and isReady flags
 * as a list is saved and later marked as needing sign-in, and they check the cap on how many
 * stocks can carry a warning.
 */
package cn.galvizo.acg.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class StockWarnManagerTest {

	private final StockWarnManager manager = StockWarnManager.getInstance();

	@Before
	public void clear() {
		// The manager is shared by every test, so without this reset the previous test's list and
		// flags would carry over.
		manager.clear();
	}

	/** The "value" of a 4800 reply with result 0, as StockWarnSettingPage and QuotePage hand it on. */
	@Test
	public void warningListIsParsedAndLimitsNewStocks() {
		assertFalse(manager.isLoaded());
		manager.saveWarnData("{\"600000\":{\"price\":\"10.50\"},\"1000001\":{\"price\":\"8.00\"}}", null);
		assertTrue(manager.isReady());
		assertEquals("10.50", manager.getWarnMap().get("600000"));
		assertEquals(2, manager.getWarnMap().size());

		StringBuilder value = new StringBuilder("{");
		// Fills the list with MAX_WARN_COUNT consecutive ids starting at 600000, so 600001 is
		// inside the list and 600999 is not.
		for (int i = 0; i < StockWarnManager.MAX_WARN_COUNT; i++) {
			value.append(i == 0 ? "" : ",").append('"').append(600000 + i).append("\":{\"price\":\"1\"}");
		}
		manager.parseWarnings(value.append('}').toString(), null);
		// When the list is full, canAddWarning refuses an id that is not yet in it but still
		// allows one that already is.
		assertFalse("预警个股数量已达到上限", manager.canAddWarning("600999"));
		assertTrue(manager.canAddWarning("600001"));
		// Removing one entry brings the count below the cap, which lets the outside id in again.
		manager.removeWarn("600001", "");
		assertTrue(manager.canAddWarning("600999"));
	}

	/** Result 8: sign-in needed, the list must be fetched again. */
	@Test
	public void resultEightMarksTheListAsNotReady() {
		manager.saveWarnData("{}", null);
		assertTrue(manager.isLoaded());
		// Requiring sign-in clears both the loaded and the ready flags, and setEmpty(false) alone
		// makes isReady true again without a reload.
		manager.setLoginRequired(true);
		assertFalse(manager.isLoaded());
		assertFalse(manager.isReady());
		manager.setEmpty(false);
		assertTrue(manager.isReady());
	}
}
