/*
 * Hosts pages made per position by a PageFactory in a non-looping pager whose adapter and scroll
 * listener, both created in attachPage, receive this switcher. Its package fields carry the count,
 * the current and previous positions, and a map of live pages. Because ViewPager reports a settled
 * page only after a drag or a smooth scroll, this class sends that report itself for jumps without
 * animation and for the first page.
 */
package cn.galvizo.sky.libs.widget;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import cn.galvizo.sky.libs.page.Page;
import cn.galvizo.sky.libs.page.PageAttachable;

/**
 * 页面由 PageFactory 按位置创建的容器（FragmentStatePagerAdapter），不循环。
 * Order of use: setPageFactory, setPageCount, then attachPage(owner page).
 */
public class PageStateSwitcher extends ViewPager implements PageAttachable {

	PageFactory pageFactory;
	Page thisPage;
	/**
	 * Live pages by pager position.
	 */
	Map<Integer, Page> pages = new HashMap<Integer, Page>();
	int pageCount;
	int position;
	/**
	 * -1 until a position has been recorded.
	 */
	int lastPosition = -1;
	boolean resumeNeighborPages = true;
	PageSwitchListener switchListener;
	private boolean firstPageReported;

	public PageStateSwitcher(Context context) {
		super(context);
	}

	public PageStateSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageFactory(PageFactory factory) {
		pageFactory = factory;
	}

	public void setPageCount(int count) {
		pageCount = count;
		// Before attachPage there is no adapter, so the count is only stored and read when the
		// adapter is made.
		if (getAdapter() != null)
			getAdapter().notifyDataSetChanged();
	}

	/** Binds the switcher to its owning page, whose FragmentManager shows the pages. */
	public void attachPage(Page page) {
		thisPage = page;
		// The listener is in place before setAdapter shows the first page.
		setOnPageChangeListener(new PageScrollListener(this));
		setAdapter(new PageStatePagerAdapter(this, page.getFragmentManager()));
	}

	public void setOnPageSwitchListener(PageSwitchListener listener) {
		switchListener = listener;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
		// The same report as after a smooth scroll, sent only once the view has a width.
		if (!smoothScroll && getWidth() > 0)
			onPageScrolled(getCurrentItem(), 0, 0);
	}

	/**
	 * This ViewPager reports a settled page only after a drag or a smooth scroll; the first page
	 * shown and jumps without animation are reported here, so the neighbours are resumed for them too.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Needs pages and a width, and runs once per instance.
		if (!firstPageReported && pageCount > 0 && getWidth() > 0) {
			firstPageReported = true;
			onPageScrolled(getCurrentItem(), 0, 0);
		}
	}
}
