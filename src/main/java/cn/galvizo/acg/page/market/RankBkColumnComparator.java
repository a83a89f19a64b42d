/*
 * Comparator for RankBKPage rows that orders the QuoteRow values of one column as floats and puts
 * "--" entries last.
 */
package cn.galvizo.acg.page.market;

import cn.galvizo.acg.goods.proto.QuoteRow;

import java.util.Comparator;

/**
 * 排行 板块 标签 列表 comparator
 */
class RankBkColumnComparator implements Comparator {
	final RankBKPage owner;
	
	/**
	 * Index passed to QuoteRow.getValue to pick the cell that is compared.
	 */
	private final int column; // 列里的key
	private final boolean ascending;

	RankBkColumnComparator(RankBKPage owner, int column, boolean ascending) {
		this.owner = owner;
		this.column = column;
		this.ascending = ascending;	
	}

	@Override
	public int compare(Object a, Object b) {
		return compareColumn((QuoteRow)a, (QuoteRow)b);
	}

	public int compareColumn(QuoteRow a, QuoteRow b) {
		int result = 0;
		String strA = a.getValue(column);
		String strB = b.getValue(column);
		// A "--" value sorts after every number; two "--" values count as equal.
		if(strA.equals("--") || strB.equals("--")){
			result = Boolean.compare(strA.equals("--"), strB.equals("--"));
		} else {
			// Any value other than "--" must parse as a float, or Float.parseFloat throws
			// NumberFormatException. With ascending false, 3.5 against 1.2 gives asc -1 and result
			// 1, so the smaller value comes first.
			float colA = Float.parseFloat(strA);
			float colB = Float.parseFloat(strB);
			int asc = ascending ? 1 : -1;// 正逆序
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
