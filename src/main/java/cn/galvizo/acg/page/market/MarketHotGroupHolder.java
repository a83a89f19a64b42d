/*
 * Holds the row, name and value views of one sector cell, together with the MarketHotPage that
 * owns it.
 */
package cn.galvizo.acg.page.market;

import android.view.View;
import android.widget.TextView;

/**
 * 行情热点九宫格中的一个板块
 */
class MarketHotGroupHolder {

	final MarketHotPage owner;

	View rowView = null;
	TextView nameView = null;
	TextView valueView = null;

	MarketHotGroupHolder(MarketHotPage owner) {
		this.owner = owner;
	}
}
