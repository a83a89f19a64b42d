/*
 * Hides the advert area when its close button is clicked, then stores the current date as an
 * integer under "key_last_click_adv_date" in the page's database helper.
 */
package cn.galvizo.acg.page.market;

import android.view.View;

import cn.galvizo.acg.input.DateUtil;

class MarketHomeAdvCloseClick implements View.OnClickListener {
	
	final MarketHome owner;
	
	MarketHomeAdvCloseClick(MarketHome owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.advContainer.setVisibility(View.GONE);
		owner.advCloseButton.setVisibility(View.GONE);
		// Integer.valueOf throws NumberFormatException if the date string holds anything but an
		// optional sign and digits.
		int dateInt = Integer.valueOf(DateUtil.getCurrentDate());
		owner.getDBHelper().setInt("key_last_click_adv_date", dateInt);
	}
	
}
