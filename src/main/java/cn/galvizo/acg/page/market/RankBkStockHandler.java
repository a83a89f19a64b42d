/*
 * Handler for RankBkStockPage messages: what 111001 finishes the page, and any other message code
 * is ignored.
 */
package cn.galvizo.acg.page.market;

import android.os.Handler;
import android.os.Message;

/**
 * 着涨 股票 页面 逻辑处理
 */
class RankBkStockHandler extends Handler {
	
	final RankBkStockPage owner;
	
	RankBkStockHandler(RankBkStockPage owner){
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 111001 :
			 owner.finish();
			 break;
		}
	}

}
