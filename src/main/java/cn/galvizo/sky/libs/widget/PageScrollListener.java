/*
 * Listens to a ViewPager on behalf of a PageStateSwitcher and forwards each event to the owner's
 * optional switchListener. onPageSelected stores the new position. onPageScrolled acts only when
 * the pager rests on a position different from lastPosition: it notifies visibility, optionally
 * resumes the neighbouring pages, and then records lastPosition so this work runs once per settle.
 */
package cn.galvizo.sky.libs.widget;

import android.support.v4.view.ViewPager;

import cn.galvizo.sky.libs.page.Page;
import cn.galvizo.sky.libs.page.PageIntent;

class PageScrollListener implements ViewPager.OnPageChangeListener {
	final PageStateSwitcher owner;

	PageScrollListener(PageStateSwitcher owner) {
		this.owner = owner;
	}

	public void onPageScrollStateChanged(int state) {
		if (owner.switchListener != null) {
			owner.switchListener.onPageScrollStateChanged(state);
		}

	}

	public void onPageSelected(int position) {
		this.owner.position = position;
		if (owner.switchListener != null) {
			owner.switchListener.onPageSelected(owner.position);
		}
	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (owner.switchListener != null) {
			owner.switchListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
		if (owner.lastPosition != owner.position) {

			// An offset of 0 pixels means the pager sits exactly on a page, so callbacks from the
			// middle of a swipe are skipped.
			if (positionOffsetPixels == 0) {// 静止
				owner.pages.containsKey(owner.lastPosition);// 原来可能有一页
				// When lastPosition is -1, no visibility notice is sent.
				if (owner.lastPosition != -1) {
					PageIntent pi = owner.thisPage.getPageIntent();
					owner.thisPage.getPageManager().notifyVisibilityChanged(pi);
				}

				if (owner.pages
						.containsKey(owner.position)) {// 现在要显示一页
					owner.thisPage.getUserVisibleHint();
				}
				if (owner.resumeNeighborPages && owner.thisPage.getUserVisibleHint()) {
					// 设置其第一次 is visible 的标识，调用 resume
					int nextPosition = (owner.position + 1) % owner.pageCount;
					int prevPosition = (owner.position - 1 + owner.pageCount) % owner.pageCount;
					if (nextPosition != prevPosition) {
						// The page just left and pages the adapter has not created yet are
						// skipped.
						if (owner.lastPosition != prevPosition && owner.pages.containsKey(prevPosition)) {
							((Page) owner.pages.get(prevPosition)).dispatchPageResume(false);
						}

						if (owner.lastPosition != nextPosition && owner.pages.containsKey(nextPosition)) {
							((Page) owner.pages.get(nextPosition)).dispatchPageResume(false);
						}
					} else {
						if (owner.lastPosition != nextPosition && owner.pages.containsKey(nextPosition)) {
							((Page) owner.pages.get(nextPosition)).dispatchPageResume(false);
						}
					}
				}
				owner.lastPosition = owner.position;

			}

		}
	}
}
