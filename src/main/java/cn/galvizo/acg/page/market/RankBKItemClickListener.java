/*
 * Opens quotes for a tapped board row. It passes the whole board list, converted into Goods
 * objects, along with the tapped position.
 */
package cn.galvizo.acg.page.market;

import android.view.View;
import android.widget.AdapterView;

import cn.galvizo.acg.data.Goods;

import java.util.ArrayList;
import java.util.Map;

class RankBKItemClickListener implements AdapterView.OnItemClickListener
{
	final RankBKPage page;

	RankBKItemClickListener(RankBKPage page)
	{
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int index, long l)
	{
		// The Goods list follows the order of bkList, so the row index refers to the same entry in
		// it.
		ArrayList goodsIds = new ArrayList();
		for (int i = 0; i < this.page.bkList.size(); i++)
		{
			Map map = (Map) this.page.bkList.get(i);
			String name = (String) map.get("item_bk_name");
			int goodsId = ((Integer) map.get("item_bk_id")).intValue();
			goodsIds.add(new Goods(goodsId, name));
		}
		this.page.gotoQuote(goodsIds, index);
	}
}
