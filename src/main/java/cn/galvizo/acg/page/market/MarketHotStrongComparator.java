/*
 * Orders strong-stock quote rows by their first value, largest first, with rows showing "--"
 * always placed after the numeric ones.
 */
package cn.galvizo.acg.page.market;

import cn.galvizo.acg.goods.proto.QuoteRow;
import java.util.Comparator;

/**
 * 强势股按涨跌幅(value 0)从大到小；"--"排在最后
 */
class MarketHotStrongComparator implements Comparator {

	final MarketHotPage owner;

	MarketHotStrongComparator(MarketHotPage owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object a, Object b) {
		String strA = ((QuoteRow) a).getValue(0);
		String strB = ((QuoteRow) b).getValue(0);
		// A "--" side counts as greater because Boolean.compare ranks true above false, so it
		// sorts last. Two "--" rows compare equal.
		if (strA.equals("--") || strB.equals("--")) {
			return Boolean.compare(strA.equals("--"), strB.equals("--"));
		}
		// The arguments are swapped to get descending order, e.g. 5.2 sorts before 3.1.
		return Float.compare(Float.parseFloat(strB), Float.parseFloat(strA));
	}
}
