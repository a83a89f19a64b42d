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
	Map<Integer, Page> pages = new HashMap<Integer, Page>();
	int pageCount;
	int position;
	int lastPosition = -1;
	boolean resumeNeighborPages = true;
	PageChangeListener switchListener;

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
		if (getAdapter() != null)
			getAdapter().notifyDataSetChanged();
	}

	/** Binds the switcher to its owning page, whose FragmentManager shows the pages. */
	public void attachPage(Page page) {
		thisPage = page;
		setOnPageChangeListener(new PageScrollListener(this));
		setAdapter(new PageStatePagerAdapter(this, page.getFragmentManager()));
	}

	public void setOnPageSwitchListener(PageChangeListener listener) {
		switchListener = listener;
	}
}
