/*
 * Checks the formatters the pages apply to raw quote strings and ids: FormatUtils for prices,
 * changes, percents, volumes and the class of a goods id, StringUtils and StockCodeUtil for code
 * conversion, ColorUtil for the sign that picks the up or down colour, DateUtil for server times,
 * and FileUtils for hashing and URL keys.
 */
package cn.galvizo.acg.input;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** The number, date and code formatters on the values the pages show. */
public class QuoteFormattersTest {

	@Test
	public void quoteValuesShowThousandthsPricesSignedPercentsAndDashesForNone() {
		// Prices arrive in thousandths: 12345 / 1000 = 12.345, shown as 12.35, and 3012345 gives
		// 3012.35.
		assertEquals("12.35", FormatUtils.formatPrice("12345"));
		assertEquals("3012.35", FormatUtils.formatPrice("3012345"));
		assertEquals("--", FormatUtils.formatPercent("n/a"));
		// Changes are in thousandths with an explicit sign, so 120 gives +0.12. Percents are in
		// hundredths, so 123 gives +1.23%, and turnover shows no plus sign.
		assertEquals("+0.12", FormatUtils.formatChange("120"));
		assertEquals("-0.12", FormatUtils.formatChange("-120"));
		assertEquals("+1.23%", FormatUtils.formatPercent("123"));
		assertEquals("-0.50%", FormatUtils.formatZdf("-50"));
		assertEquals("1.23%", FormatUtils.formatTurnover("123"));
		assertEquals("1.23亿", FormatUtils.formatMarketValue("123456789"));
		// The decimal format is passed in: -150000 / 10000 = -15, printed with one decimal as
		// -15.0万.
		assertEquals("-15.0万", FormatUtils.formatNetFlow("-150000", FormatUtils.oneDecimalFormat));
		// 123456 / 100 = 1234.56, shown as 1234 with the fraction dropped.
		assertEquals("1234", FormatUtils.formatVolumeText("123456"));
		// Null, the empty string and an incoming dash all come out as the dash.
		for (String none : new String[] {null, "", "--"}) {
			assertEquals("--", FormatUtils.formatPrice(none));
			assertEquals("--", FormatUtils.formatPercent(none));
			assertEquals("--", FormatUtils.formatMarketValue(none));
		}
	}

	@Test
	public void goodsIdsTellIndexesSectorsFundsAndEtfsApart() {
		assertEquals(true, FormatUtils.isMarketIndex(1));
		assertEquals(true, FormatUtils.isMarketIndex(1399001));
		assertEquals(false, FormatUtils.isMarketIndex(600000));
		assertEquals(true, FormatUtils.isSector(2001123));
		assertEquals(true, FormatUtils.isEtf(510050));
		// 510050 counts as an ETF but not as a fund, so the two checks can disagree on the same
		// id.
		assertEquals(false, FormatUtils.isFund(510050));
		assertEquals(true, FormatUtils.isFund(1160105));
	}

	@Test
	public void codesConvertBetweenGoodsIdsAndDisplayCodes() {
		assertEquals("000001", StringUtils.toGoodsCode("1000001"));
		assertEquals("399001", StringUtils.toStockCode("1399001"));
		assertEquals("BK1123", StringUtils.toGoodsCode("2001123"));
		// StockCodeUtil.toGoodsCode goes the other way, turning a code with a leading market digit
		// back into the goods id.
		assertEquals("1000001", StockCodeUtil.toGoodsCode("1" + "000001"));
		assertEquals("600000", StockCodeUtil.convert("600000"));
		// A thousandths price is split at the decimal point into an integer part and a two-digit
		// fraction, 3012345 giving 3012 and 35, and a dash gives null.
		assertArrayEquals(new String[] {"3012", "35"}, StockCodeUtil.splitPrice("3012345", 1));
		assertNull(StockCodeUtil.splitPrice("--", 1));
	}

	@Test
	public void changeTextParsesToItsSignForTheUpDownColour() {
		// toFloat reads past the plus sign and the percent sign, and an unparsable dash counts as
		// 0.
		assertEquals(1.23f, ColorUtil.toFloat("+1.23%"), 0f);
		assertEquals(0f, ColorUtil.toFloat("--"), 0f);
		assertEquals(-1, ColorUtil.getColorLevel("-0.5"));
		// Both compare helpers return 1 when the second value is higher and -1 when it is lower,
		// the opposite sign to Comparator order.
		assertEquals(1, ColorUtil.compare(10f, 11f));
		assertEquals(-1, ColorUtil.compareValues(10f, 9f));
	}

	@Test
	public void serverTimesFormatAndTodayShowsOnlyTheClock() throws Exception {
		assertEquals("05-06 15:30", DateUtil.formatDate("2024-05-06 15:30:00"));
		assertEquals("2024-05-06", DateUtil.formatDate("20240506153000", DateUtil.NOTICE_TIME_FORMAT));
		// formatTimestamp takes seconds, so the expected text is built from the same instant in
		// milliseconds with the default time zone, which keeps the test independent of the zone.
		assertEquals(new SimpleDateFormat(DateUtil.DATE_FORMAT_ITEM).format(new Date(1714980600000L)),
			DateUtil.formatTimestamp("1714980600", DateUtil.DATE_FORMAT_ITEM));
		// Text that does not parse as a date is returned unchanged, while null becomes the dash.
		assertEquals("not a date", DateUtil.formatDate("not a date"));
		assertEquals("--", DateUtil.formatDate(null));
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		// A time from today comes back as the clock part only, which is substring(11) of
		// yyyy-MM-dd HH:mm, while other days keep the month and day.
		assertEquals(now.substring(11), DateUtil.formatTime(now));
		assertEquals("05-06 15:30", DateUtil.formatTime("2024-05-06 15:30"));
		// Integer minutes count trading time from 09:30: 120 minutes reaches 11:30, and the next
		// minute skips the midday break to 13:01.
		assertEquals("09:30", DateUtil.formatTime(0));
		assertEquals("11:30", DateUtil.formatTime(120));
		assertEquals("13:01", DateUtil.formatTime(121));
		// formatTimeValue splits an HHmmss integer into hours, minutes and seconds.
		assertEquals("09:30:15", DateUtil.formatTimeValue(93015, true));
	}

	@Test
	public void md5LeavesTheFileStreamAtItsStartForParsing() throws Exception {
		File file = File.createTempFile("game", ".bin");
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		out.write("abc".getBytes("UTF-8"));
		out.close();
		FileInputStream in = new FileInputStream(file);
		assertEquals("900150983cd24fb0d6963f7d28e17f72", FileUtils.md5(in, file.length()));
		byte[] again = new byte[3];
		// The stream still yields all three bytes after md5 has read it, so md5 leaves the
		// position at the start.
		assertEquals(3, in.read(again));
		in.close();
		// getUrlKey and urlToKey must give the same key for the same URL.
		assertEquals(FileUtils.urlToKey("http://a/b"), FileUtils.getUrlKey("http://a/b"));
	}
}
