/*
 * Holds every candle of a round and exposes only the first showCount of them as revealed.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import cn.galvizo.sky.libs.chart.element.ChartCandleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏的K线序列：全部数据中只显示前showCount根，最后一根为当前价
 */
class GameSeries {
	final List<ChartCandleItem> items = new ArrayList<ChartCandleItem>();
	private int showCount = 0;

	ChartCandleItem getItem(int index) {
		return items.get(index);
	}

	ChartCandleItem getLastItem() {
		// Needs showCount of at least 1.
		return items.get(showCount - 1);
	}

	void setShowCount(int count) {
		// Clamped to the item count.
		showCount = Math.min(count, items.size());
	}

	int getShowCount() {
		return showCount;
	}

	List getDataList() {
		// A view backed by items, not a copy.
		return items.subList(0, showCount);
	}
}
