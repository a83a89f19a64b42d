/*
 * Orders Goods by one column chosen with a signed field id. The magnitude picks the getter in
 * compareByField, and the sign picks the direction through orderSign. Most columns are strings
 * parsed as numbers, with "--" standing for no value. Cases 13 and 16 compare ints, case 14
 * compares remark text, and case 999 ranks by position in customOrder. compare only casts and
 * delegates.
 */
package cn.galvizo.acg.goods.sort;

import cn.galvizo.acg.data.Goods;

import java.util.ArrayList;
import java.util.Comparator;

public class GoodsComparator implements Comparator 

{
	/**
	 * Goods ids in the wanted order for field 999; a goods's rank is its index in this list. While
	 * it is null, case 999 returns 0 for every pair.
	 */
	private ArrayList customOrder;

	/**
	 * Signed field id; the constructor replaces the initial 1.
	 */
	protected int sortField = 1;

	/**
	 * Raw Comparator: both arguments are cast to Goods, so any other type throws
	 * ClassCastException.
	 */
	public int compare(Object o1, Object o2) {
		return compareByField((Goods) o1, (Goods) o2);
	}

	public GoodsComparator(int sortField) {
		this.sortField = sortField;
	}

	// A "--" value sorts after every number, in either order; two "--" values count as equal.
	public int compareByField(Goods goods1, Goods goods2) {
		int res = 0;
		int sign = 0;

		// The magnitude picks the column, so -17 and 17 both compare prices and differ only in
		// direction.
		switch (Math.abs(sortField)) {
		case 1: // 昨收
			String strpreclose1 = goods1.getPreClose();
			String strpreclose2 = goods2.getPreClose();
			// Both values must parse, or NumberFormatException escapes; equal numbers leave res at
			// 0. Example with sortField 1: 10.5 vs 9.8 gives orderSign(1) = -1, so goods1 comes
			// first.
			if (!strpreclose1.equals("--") && !strpreclose2.equals("--")) {
				float f1 = Float.parseFloat(strpreclose1);
				float f2 = Float.parseFloat(strpreclose2);
				if (f1 != f2) {
					res = (f1 > f2 ? orderSign(sortField) : -orderSign(sortField));
				}
			} else {
				// Reached when at least one value is "--"; true ranks above false, so ("--", "5")
				// gives 1.
				res = Boolean.compare(strpreclose1.equals("--"), strpreclose2.equals("--"));
			}
			break;
		case 2: // 开盘价
			String stropen1 = goods1.getOpen();
			String stropen2 = goods2.getOpen();
			// Percent signs are stripped before the "--" test and before parsing; as a regex, "%"
			// matches itself.
			stropen1 = stropen1.replaceAll("%", "");
			stropen2 = stropen2.replaceAll("%", "");
			if (!stropen1.equals("--") && !stropen2.equals("--")) {
				float f1 = Float.parseFloat(stropen1);
				float f2 = Float.parseFloat(stropen2);
				if (f1 != f2) {
					res = (f1 > f2 ? orderSign(sortField) : -orderSign(sortField));
				}
			} else {
				res = Boolean.compare(stropen1.equals("--"), stropen2.equals("--"));
			}
			break;
		case 3: // 最高
			String strhigh1 = goods1.getHigh();
			String strhigh2 = goods2.getHigh();
			if (!strhigh1.equals("--") && !strhigh2.equals("--")) {
				float f1 = Float.parseFloat(strhigh1);
				float f2 = Float.parseFloat(strhigh2);
				if (f1 != f2) {
					res = (f1 > f2 ? orderSign(sortField) : -orderSign(sortField));
				}
			} else {
				res = Boolean.compare(strhigh1.equals("--"), strhigh2.equals("--"));
			}
			break;
		case 4: // 最低
			String strlow1 = goods1.getLow();
			String strlow2 = goods2.getLow();
			if (!strlow1.equals("--") && !strlow2.equals("--")) {
				float f1 = Float.parseFloat(strlow1);
				float f2 = Float.parseFloat(strlow2);
				if (f1 != f2) {
					res = (f1 > f2 ? orderSign(sortField) : -orderSign(sortField));
				}
			} else {
				res = Boolean.compare(strlow1.equals("--"), strlow2.equals("--"));
			}
			break;
		case 5:
			String strvolume1 = goods1.getVolume();
			String strvolume2 = goods2.getVolume();
			strvolume1 = strvolume1.replaceAll("%", "");
			strvolume2 = strvolume2.replaceAll("%", "");
			if (!strvolume1.equals("--") && !strvolume2.equals("--")) {
				float f1 = Float.parseFloat(strvolume1);
				float f2 = Float.parseFloat(strvolume2);
				if (f1 != f2) {
					res = (f1 > f2 ? orderSign(sortField) : -orderSign(sortField));
				}
			} else {
				res = Boolean.compare(strvolume1.equals("--"), strvolume2.equals("--"));
			}
			break;
		case 6: // 买卖比例
			String strratio1 = goods1.getRatio();
			String strratio2 = goods2.getRatio();
			strratio1 = strratio1.replaceAll("%", "");
			strratio2 = strratio2.replaceAll("%", "");
			if (!strratio1.equals("--") && !strratio2.equals("--")) {
				float f1 = Float.parseFloat(strratio1);
				float f2 = Float.parseFloat(strratio2);
				if (f1 != f2) {
					res = (f1 > f2 ? orderSign(sortField) : -orderSign(sortField));
				}
			} else {
				res = Boolean.compare(strratio1.equals("--"), strratio2.equals("--"));
			}
			break;
		case 7: // 成交额
			String straomunt1 = goods1.getAmount();
			String straomunt2 = goods2.getAmount();
			if (!straomunt1.equals("--") && !straomunt2.equals("--")) {
				float f1 = Float.parseFloat(straomunt1);
				float f2 = Float.parseFloat(straomunt2);
				if (f1 != f2) {
					res = (f1 > f2 ? orderSign(sortField) : -orderSign(sortField));
				}
			} else {
				res = Boolean.compare(straomunt1.equals("--"), straomunt2.equals("--"));
			}
			break;
		case 8: // 涨跌
			String strchange1 = goods1.getChange();
			String strchange2 = goods2.getChange();
			if (!strchange1.equals("--") && !strchange2.equals("--")) {
				float f1 = Float.parseFloat(strchange1);
				float f2 = Float.parseFloat(strchange2);
				if (f1 != f2) {
					res = (f1 > f2 ? orderSign(sortField) : -orderSign(sortField));
				}
			} else {
				res = Boolean.compare(strchange1.equals("--"), strchange2.equals("--"));
			}
			break;
		case 9:
			String strRanking1 = goods1.getRanking();
			String strRanking2 = goods2.getRanking();
			if (!strRanking1.equals("--") && !strRanking2.equals("--")) {
				float f1 = Float.parseFloat(strRanking1);
				float f2 = Float.parseFloat(strRanking2);
				if (f1 != f2) {
					res = (f1 > f2 ? orderSign(sortField) : -orderSign(sortField));
				}
			} else {
				res = Boolean.compare(strRanking1.equals("--"), strRanking2.equals("--"));
			}
			break;
		case 10: // 涨幅
			String strpercent1 = goods1.getChangePercent();
			String strpercent2 = goods2.getChangePercent();
			if (!strpercent1.equals("--") && !strpercent2.equals("--")) {
				// Here % is stripped only after the "--" check. "1.5%" vs "-0.3%" parses to 1.5
				// and -0.3, giving -1 with sortField 10 and 1 with -10.
				strpercent1 = strpercent1.replace("%", "");
				strpercent2 = strpercent2.replace("%", "");
				float f1 = Float.parseFloat(strpercent1);
				float f2 = Float.parseFloat(strpercent2);
				if (f1 != f2) {
					res = (f1 > f2 ? orderSign(sortField) : -orderSign(sortField));
				}
			} else {
				res = Boolean.compare(strpercent1.equals("--"), strpercent2.equals("--"));
			}
			break;
		case 11: // 市值
			String strMarketValue1 = goods1.getMarketValue();
			String strMarketValue2 = goods2.getMarketValue();
			if (!strMarketValue1.equals("--") && !strMarketValue2.equals("--")) {
				// Parsed as an int, so a decimal or a value beyond the int range throws
				// NumberFormatException.
				int f1 = Integer.parseInt(strMarketValue1);
				int f2 = Integer.parseInt(strMarketValue2);
				if (f1 != f2) {
					res = (f1 > f2 ? orderSign(sortField) : -orderSign(sortField));
				}
			} else {
				res = Boolean.compare(strMarketValue1.equals("--"), strMarketValue2.equals("--"));
			}
			break;
		case 12: // 涨速
			String strSpeed1 = goods1.getSpeed();
			String strSpeed2 = goods2.getSpeed();
			if (!strSpeed1.equals("--") && !strSpeed2.equals("--")) {
				float f1 = Float.parseFloat(strSpeed1);
				float f2 = Float.parseFloat(strSpeed2);
				if (f1 != f2) {
					res = (f1 > f2 ? orderSign(sortField) : -orderSign(sortField));
				}
			} else {
				res = Boolean.compare(strSpeed1.equals("--"), strSpeed2.equals("--"));
			}
			break;
		case 13:
			// Plain int comparison, with no "--" case.
			int i1 = goods1.getType();
			int i2 = goods2.getType();
			if (i1 != i2) {
				res = (i1 > i2 ? orderSign(sortField) : -orderSign(sortField));
			}
			break;
		case 14:
			String name1 = goods1.getRemark();
			String name2 = goods2.getRemark();
			// Only the sign of String.compareTo is used. For example, "abc" vs "abd" is negative,
			// which gives 1 for sortField 14.
			sign = name1.compareTo(name2);
			if (sign != 0) {
				res = (sign > 0 ? orderSign(sortField) : -orderSign(sortField));
			}
			break;
		case 15:
			String strTurnover1 = goods1.getTurnover();
			String strTurnover2 = goods2.getTurnover();
			if (!strTurnover1.equals("--") && !strTurnover2.equals("--")) {
				float f1 = Float.parseFloat(strTurnover1);
				float f2 = Float.parseFloat(strTurnover2);
				if (f1 != f2) {
					res = (f1 > f2 ? orderSign(sortField) : -orderSign(sortField));
				}
			} else {
				res = Boolean.compare(strTurnover1.equals("--"), strTurnover2.equals("--"));
			}
			break;

		case 16:
			// Only the last six decimal digits take part, so 1600519 and 600519 both become 600519
			// and compare equal.
			int id1 = (goods1.getGoodsId() % 1000000);
			int id2 = (goods2.getGoodsId() % 1000000);

			if (id1 != id2) {
				res = (id1 > id2 ? orderSign(sortField) : -orderSign(sortField));
			}
			break;

		case 17: // 最新
			String strprice1 = goods1.getPrice();
			String strprice2 = goods2.getPrice();
			if (!strprice1.equals("--") && !strprice2.equals("--")) {
				float f1 = Float.parseFloat(strprice1);
				float f2 = Float.parseFloat(strprice2);
				if (f1 != f2) {
					res = (f1 > f2 ? orderSign(sortField) : -orderSign(sortField));
				}
			} else {
				res = Boolean.compare(strprice1.equals("--"), strprice2.equals("--"));
			}
			break;

		case 999:
			if (customOrder != null) {
				id1 = goods1.getGoodsId();
				id2 = goods2.getGoodsId();
				// indexOf gives -1 for an id not in the list, so with 999 such goods come before
				// listed ones, and listed ones keep list order.
				int index1 = customOrder.indexOf(id1);
				int index2 = customOrder.indexOf(id2);

				if (index1 != index2) {
					res = (index1 < index2 ? orderSign(sortField) : -orderSign(sortField));
				}
			}
			break;

		// Unknown field ids return 0, so every pair compares equal.
		default:
			break;
		}
		return res;
	}

	// Negative field ids sort ascending, positive ones descending
	public static int orderSign(int sortField) {
		// Example: orderSign(-5) is 1 and orderSign(5) is -1; zero is treated like a positive id.
		return ((sortField < 0) ? 1 : -1);
	}
}
