/*
 * Handles taps on the "more" control of the narrate list by revealing rows that are already loaded
 * or by asking for more data. The page's items list, its renderedCount (how many rows are shown),
 * its pendingRanges and pendingIndex fields and its loadMode flag are all read and written here.
 * When rows remain, they are added in batches of up to five; once every row is shown, a request
 * for the next batch starts from the last item's id and time.
 */
package cn.galvizo.acg.page.market;

import android.view.View;

import cn.galvizo.acg.view.EffectiveClickListener;

import java.util.List;
import java.util.Map;

class MarketNarrateClickListener extends EffectiveClickListener
{
	final MarketNarratePage page;

	MarketNarrateClickListener(MarketNarratePage page)
	{
		super();
		this.page = page;
	}

	@Override
	public void onClickEffective(View argtarget)
	{
		int lastId = 0;
		int lastTime = 0;
		int itemCount = this.page.items.size();

		// Some loaded items are not yet shown.
		if (this.page.renderedCount < itemCount - 1)
		{
			// Looks for a pending range that starts exactly at the rendered count; a match
			// switches the page to load mode 2 and records its index.
			for (int j = 0; j < this.page.pendingRanges.size(); j++)
			{
				if (((int[]) this.page.pendingRanges.get(j))[0] == this.page.renderedCount)
				{
					this.page.loadMode = 2;
					this.page.pendingIndex = j;
					break;
				}
			}
			if (this.page.pendingIndex >= 0)
			{
				Map temp_item = (Map) this.page.items.get(this.page.renderedCount);
				int temp_n = (Integer) temp_item.get("key_item_id");
				int temp_t = (Integer) temp_item.get("key_item_time");
				// A pending range needs server data, so the request is keyed on the id and time of
				// the first unshown item.
				this.page.requestNarrateData(temp_n, temp_t, 0xfffffffb);
			}
			else
			{
				itemCount = this.page.items.size();
				if (itemCount > 0)
				{
					int i;
					int current = 1;

					if (this.page.pendingIndex + 1 < itemCount)
					{
						((MarketHome) this.page.getParent())
								.resetPageSwitcherHeight(this.page.tabIndex + 1000 * 4);
						current = 1;
					}
					i = current;
					// Adds up to five items after renderedCount without passing the end of the
					// list. For example, with renderedCount 10 and 20 items, items 11 to 15 are
					// added and i stops at 6.
					while ((i <= 5) && (this.page.renderedCount + i < itemCount))
					{
						Map markInfos = (Map) this.page.items.get(this.page.renderedCount + i);
						this.page.addNarrateItem(markInfos);
						i++;
					}
					// i has run one past the last item added, so i - 1 is the number of rows
					// added: 10 becomes 15 in the example above.
					this.page.renderedCount += i - 1;
				}
			}
		}
		else
		{
			this.page.loadMode = 3;
			// On an empty list, lastId and lastTime stay 0, so the request starts from zero
			// values.
			if (itemCount >= 1)
			{
				List list = this.page.items;
				Map item = (Map) list.get(itemCount - 1);
				lastId = (Integer) item.get("key_item_id");
				lastTime = (Integer) item.get("key_item_time");
			}
			this.page.requestNarrateData(lastId, lastTime, 0xfffffffb);
		}
		return;
	}
}
