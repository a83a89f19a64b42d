/*
 * Holds the views of one strong-stock or weak-stock row, all null until they are assigned,
 * together with the MarketHotPage that owns the list.
 */
package cn.galvizo.acg.page.market;

import android.view.View;
import android.widget.TextView;

/**
 * 行情热点强势股、弱势股列表的一行
 */
class MarketHotItemHolder {

	final MarketHotPage owner;

	View rowView = null;
	TextView ratioView = null;
	TextView subtitleView = null;
	TextView nameView = null;
	TextView changeView = null;
	View dividerView = null;

	MarketHotItemHolder(MarketHotPage owner) {
		this.owner = owner;
	}
}
