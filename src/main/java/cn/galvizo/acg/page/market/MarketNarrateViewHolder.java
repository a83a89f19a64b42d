/*
 * Holds the views of one narrate list row: title, time, price, divider and content. The adapter
 * can then fill a recycled row without looking its children up again.
 */
package cn.galvizo.acg.page.market;

import android.view.View;
import android.widget.TextView;

class MarketNarrateViewHolder
{
	TextView titleView;
	TextView timeView;
	TextView priceView;
	View dividerView;
	View contentView;
	final MarketNarratePage page;

	MarketNarrateViewHolder(MarketNarratePage page)
	{
		super();
		this.page = page;
		titleView = null;
		timeView = null;
		priceView = null;
		dividerView = null;
		contentView = null;
	}
}
