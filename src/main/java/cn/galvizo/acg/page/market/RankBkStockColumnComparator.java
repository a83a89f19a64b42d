/*
 * Comparator for RankBkStockPage rows. It reads one column from each QuoteRow and compares the
 * values as floats, keeping "--" entries at the end.
 */
package cn.galvizo.acg.page.market;

import cn.galvizo.acg.goods.proto.QuoteRow;

import java.util.Comparator;

class RankBkStockColumnComparator implements Comparator {
	
	final RankBkStockPage owner;
	
	private final int column;
	private final boolean ascending;

	RankBkStockColumnComparator(RankBkStockPage owner, int column, boolean ascending) {
		this.owner = owner;
		this.column = column;
		this.ascending = ascending;	
	}

	@Override
	public int compare(Object a, Object b) {
		return compareColumn((QuoteRow)a, (QuoteRow)b);
	}

	/**
	 * A "--" value sorts after every number and equal to another "--", and ascending true puts
	 * larger values first.
	 */
	public int compareColumn(QuoteRow a, QuoteRow b) {
		int result = 0;
		String strA = a.getValue(column);
		String strB = b.getValue(column);
		if (strA.equals("--") || strB.equals("--")) {
			result = Boolean.compare(strA.equals("--"), strB.equals("--"));
		} else {
			// Values other than "--" must parse as floats, or NumberFormatException is thrown.
			// With ascending true, 5.0 against 2.0 gives asc 1 and result -1, so 5.0 sorts first.
			float colA = Float.parseFloat(strA);
			float colB = Float.parseFloat(strB);
			int asc = ascending ? 1 : -1;
			if (colA == colB) {
				result = 0;
			} else if (colA > colB) {
				result = -asc;
			} else {
				result = asc;
			}
		}
		return result;
	}
}
