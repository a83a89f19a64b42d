/*
 * Click handler for a sector row that opens RankBkStockPage in the dialog container. It copies the
 * row's id, price, name, change text and quote color from its item map into the page arguments.
 */
package cn.galvizo.acg.page.market;

import android.os.Bundle;
import android.view.View;

import cn.galvizo.acg.R;
import cn.galvizo.acg.view.EffectiveClickListener;
import cn.galvizo.sky.libs.page.PageIntent;

import java.util.Map;

/**
 * 排行 板块 标签 点击事件  通过标签open 股票 着涨股票 页面 RankBkStockPage
 */
class RankBkOpenStockClick extends EffectiveClickListener{
	
	final RankBkListHost owner;
	
	private final Map itemData;
	
	RankBkOpenStockClick(RankBkListHost owner, Map itemData) {
		this.owner = owner;
		this.itemData = itemData;
	}
	
	@Override
	public void onClickEffective(View v) {
		
			//这里需要打开此板块下的股票列表页面
		PageIntent intent = new PageIntent(owner.page.getParent(), RankBkStockPage.class);
		Bundle args = new Bundle();
		// The Integer casts unbox, so a missing "item_bk_id" or "item_quotecolor" entry throws
		// NullPointerException, and a value of another type throws ClassCastException.
		int grouptype = (Integer)itemData.get("item_bk_id");//得到id
	    String price = (String)itemData.get("item_bk_price");//得到 价格字符串
		String groupname = (String)itemData.get("item_bk_name");
		String zdf= (String) itemData.get("item_zdf");
		int quoteColor = (Integer)itemData.get("item_quotecolor");
		args.putInt("key_grouptype", grouptype);
		args.putString("key_groupprice", price);
		args.putString("key_groupname", groupname);
		args.putString("key_groupzdf", zdf);
		args.putInt("key_groupcolor", quoteColor);
		intent.setArguments(args);
		intent.setAnimationEnabled(false);//关闭动画
		
		// The intent is built with owner.page's parent as its source, while startPage is called on
		// owner.page itself.
		owner.page.startPage(R.id.container_dialog, intent);
		

		
	}

}
