/*
 * Supplies fragments to a looping pager from a LoopPageSwitcher's page factory, using the
 * switcher's itemCount as the page count. getItem maps the pager position to a real one, builds a
 * Page parented to the switcher's parent page, and records it in the switcher's pages map under
 * that real position.
 */
package cn.galvizo.sky.libs.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import cn.galvizo.sky.libs.page.Page;

class LoopPagerAdapter extends FragmentStatePagerAdapter {
	
	final LoopPageSwitcher switcher;
	
	public LoopPagerAdapter(LoopPageSwitcher switcher, FragmentManager fm) {
		super(fm);
		this.switcher = switcher;
	}

	@Override
	public Fragment getItem(int arg0) {
		if (this.switcher.pageFactory == null)
			throw new IllegalArgumentException(
					"you should call setPageFactory first!");

		int position = LoopViewPager.toRealPosition(arg0, getCount());
		int index = position;
		// Folds the position into the factory's range; pageCount 3 and position 4 create page 1,
		// while the map key stays 4.
		if (index > this.switcher.pageCount - 1) { // 防止超过样本数量
			index = index % this.switcher.pageCount;
		}

		Page item = this.switcher.pageFactory.createPage(index);
		item.setParent(this.switcher.parentPage);
		this.switcher.pages.put(position, item);
		return item;
	}

	@Override
	public int getCount() {
		return switcher.itemCount;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object obj = super.instantiateItem(container, position);
		return obj;
	}

}
