package cn.galvizo.sky.libs.widget;

import android.support.v4.view.ViewPager;

import cn.galvizo.sky.libs.page.PageIntent;

/**
 * Forwards pager events to the switcher listener and notifies visibility when a page is selected.
 */
class PageSwitcherPageChangeListener implements
		ViewPager.OnPageChangeListener {
	final PageSwitcher owner;

	PageSwitcherPageChangeListener(PageSwitcher owner) {
		this.owner = owner;
	}

	public void onPageScrollStateChanged(int state) {
		if (this.owner.switcherListener != null) {
			this.owner.switcherListener.onPageScrollStateChanged(state);;
		}

	}

	public void onPageSelected(int position) {
		//frm 通知 visible 改变
		//由于 frm 的 visible 和 各 tab 的 visible 有关系，所以
		//必须在 viewpager 的 page visible 改变后，再通知 tab
		//的 page visible
		//所以统一在 Switcher 里通知

		PageIntent pi = owner.thisPage.getPageIntent();
		// Visibility is notified before the position updates and before the listener runs, because
		// the tab visibility depends on the pager visibility.
		owner.thisPage.getPageManager().notifyVisibilityChanged(pi);

		owner.position = position;
		if (this.owner.switcherListener != null) {
			this.owner.switcherListener.onPageSelected(owner.position);
		}
	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (this.owner.switcherListener != null) {
			this.owner.switcherListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}

	}
}
