/*
 * Shows a fixed, ordered list of child Pages in a pager, where the list index is the pager
 * position. addPage appends a page; pages added before attachPage get their parent there, and
 * pages added later get it at once. After attachPage, later additions reach the pager only through
 * notifyPagesChanged. Swiping can be switched off without affecting setCurrentItem, and an unfixed
 * height measures to the tallest attached page.
 */
package cn.galvizo.sky.libs.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.sky.libs.page.Page;
import cn.galvizo.sky.libs.page.PageAttachable;

/**
 * 以 ViewPager 承载若干子 Page，由 ToolBar 或滑动切换。
 * The owning page hands itself over through attachPage (Page.registViewWithPage) after its addPage calls.
 */
public class PageSwitcher extends ViewPager implements PageAttachable {

	/**
	 * The index in this list equals the pager position, which is how getPage and getCurrentPage
	 * find a page.
	 */
	List<Page> tabs = new ArrayList<Page>();
	int replacePosition = -1;
	FragmentManager fragmentManager;
	Page thisPage;
	int position;
	PageChangeListener switcherListener;
	private boolean switchable = true;

	public PageSwitcher(Context context) {
		super(context);
	}

	public PageSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Binds the switcher to its owning page: the children get it as parent and are shown through
	 * the page's FragmentManager.
	 */
	public void attachPage(Page page) {
		thisPage = page;
		// Kept for the adapter created below.
		fragmentManager = page.getFragmentManager();
		for (Page tab : tabs) {
			tab.setParent(page);
		}
		// The listener is set before the adapter so it is in place when the first page shows.
		setOnPageChangeListener(new PageSwitcherPageChangeListener(this));
		setAdapter(new PageSwitcherPagerAdapter(this, fragmentManager));
	}

	public void addPage(Page page) {
		tabs.add(page);
		if (thisPage != null) {
			page.setParent(thisPage);
		}
	}

	public void notifyPagesChanged() {
		if (getAdapter() != null) {
			// Needed after an addPage that follows attachPage, or the pager keeps its old count.
			getAdapter().notifyDataSetChanged();
		}
	}

	public Page getPage(int index) {
		// Out of range gives null; with no pages, getCurrentPage returns null.
		return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
	}

	public Page getCurrentPage() {
		return getPage(getCurrentItem());
	}

	public int getPageCount() {
		return tabs.size();
	}

	public void setOnPageSwitchListener(PageChangeListener listener) {
		switcherListener = listener;
	}

	public void setSwitchable(boolean switchable) {
		this.switchable = switchable;
	}

	/**
	 * Without a set height (wrap_content, as MarketHome's before MarketHotLayoutListener has measured
	 * its page) each page takes its own height and the switcher the tallest.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// With an EXACTLY height, the pager's own measurement stands.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			int height = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				// Width is fixed to the pager's width and height is left open, to get each page's
				// natural height; only children the pager has attached are measured.
				child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				height = Math.max(height, child.getMeasuredHeight());
			}
			// With no children attached, the height is 0.
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When not switchable, the pager neither intercepts nor handles touches, so children still
		// get them; programmatic page changes still work.
		return switchable && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return switchable && super.onTouchEvent(ev);
	}
}
