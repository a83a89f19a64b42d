/*
 * Checks how Goods turns a numeric goods id into a display code: the leading digit of a
 * seven-digit id is dropped, with 2 giving a BK prefix, and short ids are zero-padded to six
 * digits.
 */
package cn.galvizo.acg.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GoodsTest {

	/** Lists, warnings and the quote header show getIconUrl()/getCode() as the stock code. */
	@Test
	public void goodsShowsItsStockCode() {
		assertEquals("600000", new Goods(600000, "浦发银行").getIconUrl());
		assertEquals("000001", new Goods(1000001, "平安银行").getCode());
		assertEquals("399001", new Goods(1399001, "深证成指").getIconUrl());
		assertEquals("000300", new Goods(300, "沪深300").getIconUrl());
		assertEquals("BK1123", new Goods(2001123, "板块").getIconUrl());
	}
}
