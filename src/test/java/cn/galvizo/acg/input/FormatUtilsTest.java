/*
 * Pins how FormatUtils scales raw numbers for display: volumes switch to 万 and 亿 and show fewer
 * decimals as the number grows, and amounts keep the minus sign ahead of the scaled value, with
 * NaN giving null.
 */
package cn.galvizo.acg.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FormatUtilsTest {

	@Test
	public void volumeTakesItsUnitAndPrecisionFromItsSize() {
		assertEquals("99999", FormatUtils.formatVolume(99999));
		// 123456 / 10000 = 12.3456, shown as 12.35万. Each extra digit drops one decimal, to 123.5万
		// and then 1235万, so four significant digits are shown.
		assertEquals("12.35万", FormatUtils.formatVolume(123456));
		assertEquals("123.5万", FormatUtils.formatVolume(1234567));
		assertEquals("1235万", FormatUtils.formatVolume(12345678));
		assertEquals("1.23亿", FormatUtils.formatVolume(123456789));
	}

	@Test
	public void amountKeepsItsSignApartFromTheUnit() {
		assertEquals("-1.50万", FormatUtils.formatAmountDefault(-15000));
		// formatAmountPercent applies the same scaling as the default format and then adds a
		// percent sign.
		assertEquals("-1.50万%", FormatUtils.formatAmountPercent(-150));
		assertNull(FormatUtils.formatAmountDefault(Double.NaN));
	}
}
