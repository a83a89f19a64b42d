/*
 * Serves the PageSwitcher's tabs list, where owner.replacePosition marks one position whose cached
 * fragment must be swapped for the list's current one. Because getItemPosition returns
 * POSITION_NONE, every item is instantiated again on notifyDataSetChanged. instantiateItem then
 * removes the reused fragment at the marked position and adds the list's fragment under the same
 * tag.
 */
package cn.galvizo.sky.libs.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

class PageSwitcherPagerAdapter extends FragmentPagerAdapter {
	final PageSwitcher owner;
	public PageSwitcherPagerAdapter(PageSwitcher owner, FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}

	public android.support.v4.app.Fragment getItem(int position) {
		return (Fragment) owner.tabs.get(position);
	}

	public int getCount() {
		return owner.tabs.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return FragmentPagerAdapter.POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment item = (Fragment) super.instantiateItem(container, position);
		// The tag is kept so the added fragment carries the name FragmentPagerAdapter uses to find
		// it again.
		String itemTag = item.getTag();
		if (position == owner.replacePosition) {
			// 用列表中的页面替换该位置已有的页面
			FragmentTransaction ft = owner.fragmentManager.beginTransaction();
			ft.remove(item);
			item = (Fragment) owner.tabs.get(position);
			ft.add(container.getId(), item, itemTag);
			ft.attach(item);
			ft.commit();
			// Resetting to -1 makes the swap happen only once.
			owner.replacePosition = -1;
		}
		return item;
	}

	/**
	 * A switcher inside a page of another switcher is filled while the outer one's transaction runs
	 * (both use the Activity's FragmentManager): its transaction is then run by that same pass.
	 */
	@Override
	public void finishUpdate(ViewGroup container) {
		try {
			super.finishUpdate(container);
		} catch (IllegalStateException e) {
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

}
