/*
 * Builds each page through the owner's PageFactory, makes the owner's host page its parent, and
 * records it in owner.pages by position for the scroll listener. The page count comes from
 * owner.pageCount.
 */
package cn.galvizo.sky.libs.widget;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.galvizo.sky.libs.page.Page;

class PageStatePagerAdapter extends FragmentStatePagerAdapter {
	final PageStateSwitcher owner;

	public PageStatePagerAdapter(PageStateSwitcher owner,
			FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}

	public android.support.v4.app.Fragment getItem(int position) {

		if (owner.pageFactory != null) {
			Page page = owner.pageFactory.getPage(position);
			page.setParent(owner.thisPage);
			
			owner.pages.put(position, page);
			
			return page;
		}
		throw new IllegalArgumentException(
				"you should call setPageFactory first!");
	}

	public int getCount() {
		return owner.pageCount;
	}
}
