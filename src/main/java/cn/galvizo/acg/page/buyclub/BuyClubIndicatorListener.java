/*
 * Changes the page indicator's background when a page is selected. Only indices 0 to 2 are
 * handled. Each one asks the home for a drawable with prefix "img_indicator_" and number idx + 1.
 */
package cn.galvizo.acg.page.buyclub;

import cn.galvizo.sky.libs.widget.PageSwitcherListener;

class BuyClubIndicatorListener implements PageSwitcherListener {
	
	public BuyClubIndicatorListener(BuyClubHome home) {
		this.home = home;
	}

	final BuyClubHome home;

	@Override
	public void onPageScrollStateChanged(int idx) {
	}

	@Override
	public void onPageScrolled(int idx, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int idx) {
		// The null check keeps a missing indicator from failing. The range check limits changes to
		// three pages, so index 0 looks up number 1 and index 2 looks up number 3.
		if (home.indicatorView != null && idx >= 0 && idx <= 2) {
			int resId = home.getResIdByStr("drawable", "img_indicator_", idx + 1);
			home.indicatorView.setBackgroundResource(resId);
		}

	}

}
