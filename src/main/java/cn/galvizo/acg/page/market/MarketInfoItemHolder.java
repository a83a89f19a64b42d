/*
 * Holds the views of one market-info row, plus per-row data: the pt string, the content URL and a
 * read flag that starts false.
 */
package cn.galvizo.acg.page.market;

import android.view.View;
import android.widget.TextView;

/**
 * 市场资讯列表的一行
 */
class MarketInfoItemHolder {

	final MarketInfoPage owner;

	View itemView = null;
	TextView timeView = null;
	TextView titleView = null;
	TextView sortClsView = null;
	View dividerView = null;
	String pt = null;
	String contentUrl = null;
	boolean isRead = false;

	MarketInfoItemHolder(MarketInfoPage owner) {
		this.owner = owner;
	}
}
