/*
 * Orders weak-stock quote rows by their first value, smallest first, with rows showing "--" always
 * placed after the numeric ones.
 */
package cn.galvizo.acg.page.market;

import cn.galvizo.acg.goods.proto.QuoteRow;
import java.util.Comparator;

/**
 * 弱势股按涨跌幅(value 0)从小到大；"--"排在最后
 */
class MarketHotWeakComparator implements Comparator {

	final MarketHotPage owner;

	MarketHotWeakComparator(MarketHotPage owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object a, Object b) {
		String strA = ((QuoteRow) a).getValue(0);
		String strB = ((QuoteRow) b).getValue(0);
		if (strA.equals("--") || strB.equals("--")) {
			// A "--" side counts as greater because Boolean.compare ranks true above false, so it
			// sorts last. Two "--" rows compare equal.
			return Boolean.compare(strA.equals("--"), strB.equals("--"));
		}
		// The natural argument order gives ascending order, e.g. -3.1 sorts before -1.0.
		return Float.compare(Float.parseFloat(strA), Float.parseFloat(strB));
	}
}
