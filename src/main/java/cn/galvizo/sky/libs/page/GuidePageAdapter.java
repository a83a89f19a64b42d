/*
 * Adapts GuidePage.pages, a list of Page or View entries, to a PagerAdapter whose page objects are
 * the views themselves.
 */
package cn.galvizo.sky.libs.page;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Feeds the guide page's entries to its ViewPager: a View is shown as it is, a Page by its content
 * view (built on first use).
 */
class GuidePageAdapter extends PagerAdapter {
	final GuidePage guidePage;

	GuidePageAdapter(GuidePage guidePage) {
		this.guidePage = guidePage;
	}

	View getPageView(int position) {
		Object entry = guidePage.pages.get(position);
		if (entry instanceof Page) {
			Page page = (Page) entry;
			// A Page is built once through convertToView, with the guide page as its parent, and
			// its kept view is reused whenever the pager asks for that position again.
			if (page.getContentView() == null) {
				page.convertToView(guidePage, LayoutInflater.from(guidePage.getContext()), null, null);
			}
			return page.getContentView();
		}
		return (View) entry;
	}

	@Override
	public int getCount() {
		return guidePage.pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = getPageView(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view; a Page keeps its built content view.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
