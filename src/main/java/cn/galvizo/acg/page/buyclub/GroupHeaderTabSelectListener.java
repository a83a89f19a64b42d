/*
 * Fills the page's content container when another top tab is selected. refreshTab runs first, and
 * then a view built for the new tab is added.
 */
package cn.galvizo.acg.page.buyclub;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.sky.libs.bar.PageBarListener;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;

class GroupHeaderTabSelectListener implements PageBarListener {
	
	public GroupHeaderTabSelectListener(GroupHeaderPage page) {
		this.page = page;
	}

	final GroupHeaderPage page;
	
	@Override
	public void onPageBarSelected(int selectedIndex, PageBarMenuEvent evt) {
		if (selectedIndex != page.tabIndex) {
			page.tabIndex = selectedIndex;
			// This must run before the new view is added. Each branch then adds exactly one view.
			page.refreshTab();
			switch (page.tabIndex) {
			case 0:
				View tab = page.buildFirstTab();
				// The builders may return null. In that case nothing is added and the on-shown
				// hook is skipped.
				if (tab != null) {
					page.contentContainer.addView(tab);
					page.onFirstTabShown();
				}
				break;
			case 1:
				tab = page.buildSecondTab();
				if (tab != null) {
					page.contentContainer.addView(tab);
					page.onSecondTabShown();
				}
				break;
			case 2:
	        	// Tab 2 has no builder. It gets a text view that fills the container (-1 is
	        	// MATCH_PARENT), is centred with 60-pixel side padding, and shows 17-size text
	        	// with the same text as emptyInfo.
	        	TextView tv = new TextView(page.getContext());
	        	ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(-1, -1);
	        	tv.setLayoutParams(vlp);
	        	tv.setGravity(Gravity.CENTER);
	        	tv.setPadding(60, 0, 60, 0);
	        	tv.setText(page.emptyInfo.getText());
	        	tv.setTextColor(page.textColor);
	        	tv.setTextSize(17);
	        	page.contentContainer.addView(tv);
	        	break;
			}
		}
	}

}
