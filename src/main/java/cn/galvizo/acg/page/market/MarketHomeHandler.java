/*
 * Handler for MarketHome messages: what 11001 calls refreshRedPoint, and any other code is
 * ignored.
 */
package cn.galvizo.acg.page.market;

import android.os.Handler;
import android.os.Message;

class MarketHomeHandler extends Handler{
	
	final MarketHome owner;
	
	MarketHomeHandler(MarketHome owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 11001 :
			owner.refreshRedPoint();
			break;
		}
	}
	
}
