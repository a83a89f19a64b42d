/*
 * Keeps the detail page's shown item in step with the pager: selecting a page only records its
 * index, and the item is reloaded once scrolling settles.
 */
package cn.galvizo.acg.page.market;

import java.util.Map;

import cn.galvizo.sky.libs.widget.PageChangeListener;

class InfoDetailPageListener implements PageChangeListener {
	
	final InfoDetailHome owner;
	
	InfoDetailPageListener(InfoDetailHome owner){
		this.owner = owner;
	}
	
	@Override
	public void onPageSelected(int currentIdx) {
		owner.currentIndex = currentIdx;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		// offsetPixels is 0 once the page rests. Comparing with lastIndex makes each change
		// refresh once: moving from 2 to 3 refreshes once, and later settled callbacks at 3 do
		// nothing.
		if(owner.lastIndex != owner.currentIndex && offsetPixels == 0){
			owner.currentItem = (Map) owner.infoList.get(owner.currentIndex);
			owner.refresh();//刷新
			owner.lastIndex = owner.currentIndex;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
}
