/*
 * Number helpers for portfolio charts. calcAxisBounds widens a value range outward to whole
 * thousands for axis limits. calcPositionRatios turns holdings into shares of total value, sums
 * them by industry and returns at most four label/share pairs: the largest industries first, a
 * merged "其它" entry where needed, and the cash remainder "现金" last. It overwrites each holding's
 * state field with its share as a string and reads that back later, so the call changes the input
 * list.
 */
package cn.galvizo.acg.page.buyclub;

import cn.galvizo.acg.data.Pair;
import cn.galvizo.acg.input.FormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupStockUtil {

    /// <summary>
    /// 调整图表座标轴起始范围,便于绘图
    /// </summary>
    /// <param name="min">最小值</param>
    /// <param name="max">最大值</param>
    /// <returns>{下限, 中值, 上限}，min 大于 max 时为 null</returns>
    public static int[] calcAxisBounds(int min, int max) {
        int tmin = 0;
        int[] axisValue = null;
        // Equal inputs are allowed and can give three equal bounds, e.g. 2000 and 2000 give {2000,
        // 2000, 2000}.
        if (min > max) {
            return axisValue;
        } else {

            // min rounds down and max rounds up to a multiple of 1000, whatever the sign: min 1234
            // gives 1000, min -1234 gives -2000, max 5678 gives 6000 and max -1234 gives -1000.
            if (min < 0)
                min = -(int) (Math.ceil(Math.abs(min) / 1000.0F) * 10 * 100);
            else
                min = (int) (Math.floor(min / 1000.0F) * 10 * 100);

            if (max < 0)
                max = -(int) (Math.floor(Math.abs(max) / 1000.0F) * 10 * 100);
            else
                max = (int) (Math.ceil(max / 1000.0F) * 10 * 100);
            // The midpoint is exact because both bounds are multiples of 1000, e.g. 1000 and 6000
            // give 3500.
            tmin = (min + max) / 2;

            axisValue = new int[]{min, tmin, max};
        }
        return axisValue;
    }

    /**
     * curRatios is the starting amount added to the total market value. Any amount it carries is
     * left out of the industry shares and ends up in the cash remainder.
     */
    public static List calcPositionRatios(List list, float curRatios) {
        // Cash share: it starts at 1 and loses each holding's rounded share.
        float ret = 1.0F;
        Map proContainer = new HashMap();
        GroupStockGoods goods = null;
        float _curRatios = 0;
        float _price = 0;
        // 总市值以 curRatios 为初始值累加
        for (int i = 0; i < list.size(); i++) {
            goods = (GroupStockGoods) list.get(i);
            // A price of zero falls back to the close price. Both are parsed with Float.valueOf,
            // so a non-numeric string throws NumberFormatException.
            _price = Float.valueOf(goods.getPrice());
            if (_price == 0)
                _price = Float.valueOf(goods.getClosePrice());
            curRatios += _price * Integer.valueOf(goods.getHoldCount()).intValue();
        }


        for (int i = 0; i < list.size(); i++) {

            goods = (GroupStockGoods) list.get(i);
            _price = Float.valueOf(goods.getPrice());
            if (_price == 0)
                _price = Float.valueOf(goods.getClosePrice());
            // Each share is rounded by FormatUtils.roundFloat before it is subtracted and stored,
            // e.g. values 300 and 700 with curRatios 0 give shares of about 0.3 and 0.7.
            _curRatios = FormatUtils.roundFloat(_price * Integer.valueOf(goods.getHoldCount()).intValue() / curRatios);
            ret -= _curRatios;
            goods.setState(_curRatios + "");
        }

        // If the subtracted shares add up to more than 1, the cash share is clamped to 0 rather
        // than going negative.
        ret = ret >= 0 ? ret : 0;

        for (int i = 0; i < list.size(); i++) {
            goods = (GroupStockGoods) list.get(i);
            _curRatios = Float.parseFloat(goods.getState());
            String proName = goods.getIndustry();
            // Holdings with a null or empty industry are pooled under "其它", which is kept apart
            // from the ranked industries below.
            if (proName == null || proName.equals("")) {
                proName = "其它";
            }
            if (proContainer.containsKey(proName)) {
                proContainer.put(proName, (Float) proContainer.get(proName) + _curRatios);
            } else {
                proContainer.put(proName, _curRatios);
            }
        }

        List<Pair> topThree = new ArrayList();
        String key;
        float percent;
        // The pair is added in the loop's update clause, after the body has set key and percent
        // for that entry.
        for (Iterator iterator = proContainer.keySet().iterator(); iterator
                .hasNext(); topThree.add(new Pair(key, percent))) {
            key = (String) iterator.next();
            percent = (Float) proContainer.get(key);
        }

        // ValueComparator with -1 orders the pairs by share, largest first.
        Collections.sort(topThree, new ValueComparator(-1));

        List top = new ArrayList();
        float otherRatios = 0f;
        for (int i = 0; i < topThree.size(); i++) {
            String code = (String) topThree.get(i).first;
            if (code.equals("其它")) {
                otherRatios = (Float) topThree.get(i).second;
                continue;
            }

            // Only three named industries are kept. Each further one is added into the third
            // entry, which is relabelled "其它", e.g. shares A 0.5, B 0.2, C 0.1 and D 0.05 give A,
            // B and "其它" 0.15.
            if (top.size() < 3) {
                top.add(topThree.get(i));
            } else {
                Pair p = (Pair) top.get(2);
                p.first = "其它";
                p.second = (Float) topThree.get(i).second + (Float) p.second;
            }
        }

        // The pooled no-industry share becomes its own entry if fewer than three are held.
        // Otherwise it is added into the third entry, which is relabelled "其它".
        if (otherRatios > 0) {
            if (top.size() < 3) {
                top.add(new Pair("其它", otherRatios));
            } else if (top.size() == 3) {
                Pair p = (Pair) top.get(2);
                p.first = "其它";
                p.second = (Float) p.second + otherRatios;
            }
        }
        // Cash is appended last, so the list always ends with "现金" and has at most four entries.
        top.add(new Pair("现金", ret));

        return top;
    }
}
