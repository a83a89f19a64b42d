/*
 * Forwards ViewPager events to the switcher's optional pageChangeListener and keeps the shown page
 * in step. onPageSelected only records currentIndex; the later onPageScrolled with a zero pixel
 * offset does the switch: it hides and pauses the page at lastIndex, notifies the parent's page
 * manager, shows the current page if the parent is visible, may resume both neighbours, and
 * finally sets lastIndex to currentIndex.
 */
package cn.galvizo.sky.libs.widget;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import cn.galvizo.sky.libs.page.Page;
import cn.galvizo.sky.libs.page.PageIntent;

/**
 * LoopPageSwitcher的PageChange监听器，切换页面时暂停/恢复对应的Page并回调
 */
class PageSwitchListener2 implements OnPageChangeListener {

	final LoopPageSwitcher switcher;

	PageSwitchListener2(LoopPageSwitcher switcher){
		this.switcher = switcher;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		if (this.switcher.pageChangeListener != null) {
			this.switcher.pageChangeListener.onPageScrollStateChanged(arg0);
		}
	}

	@Override
	public void onPageSelected(int arg0) {
		// Selections at or past pageCount are ignored, so currentIndex stays below pageCount and
		// the modulo leaves it unchanged.
		if (arg0 < this.switcher.pageCount) {
			this.switcher.currentIndex = arg0;
			if (this.switcher.pageChangeListener != null)
				this.switcher.pageChangeListener.onPageSelected(this.switcher.currentIndex % this.switcher.pageCount);

		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// A zero pixel offset means the pager has settled, so each change of page is handled once,
		// after the scroll ends.
		if (this.switcher.lastIndex != this.switcher.currentIndex && arg2 == 0) {
			if (this.switcher.pages.containsKey(this.switcher.lastIndex)) {
				this.switcher.pages.get(this.switcher.lastIndex).setUserVisibleHint(false);
				this.switcher.pages.get(this.switcher.lastIndex).dispatchPagePause(false);
			}

			// While lastIndex is -1 the page manager is not notified.
			if (this.switcher.lastIndex != -1 ){
				PageIntent pi = this.switcher.parentPage.getPageIntent();
				this.switcher.parentPage.getPageManager().notifyVisibilityChanged(pi);
			}

			if (this.switcher.pages.containsKey(this.switcher.currentIndex) && this.switcher.parentPage.getUserVisibleHint()
					&& this.switcher.pages.get(this.switcher.currentIndex) != null) {
				this.switcher.pages.get(this.switcher.currentIndex).setUserVisibleHint(true);
			}

			if (this.switcher.resumeNeighbors && this.switcher.parentPage.getUserVisibleHint()) {
				// Neighbours wrap around the ends: index 0 of 4 pages gives right 1 and left 3.
				int right = this.switcher.currentIndex + 1;
				right %= this.switcher.pageCount;
				int left = this.switcher.currentIndex - 1 + this.switcher.pageCount;
				left %= this.switcher.pageCount;

				// With two pages both neighbours are the same page, so it is resumed once; the
				// page at lastIndex, just paused above, is never resumed here.
				if (right == left) {
					if (this.switcher.lastIndex != right) {
						if (this.switcher.pages.containsKey(right)) {
							this.switcher.pages.get(right).dispatchPageResume(false);
						}
					}
				} else {
					if (this.switcher.lastIndex != left) {
						if (this.switcher.pages.containsKey(left)) {
							this.switcher.pages.get(left).dispatchPageResume(false);
						}
					}
					if (this.switcher.lastIndex != right) {
						if (this.switcher.pages.containsKey(right)) {
							this.switcher.pages.get(right).dispatchPageResume(false);
						}
					}
				}
			}

			this.switcher.lastIndex = this.switcher.currentIndex;
		}
		if (this.switcher.pageChangeListener != null)
			this.switcher.pageChangeListener.onPageScrolled(arg0, arg1, arg2);
	}

}
