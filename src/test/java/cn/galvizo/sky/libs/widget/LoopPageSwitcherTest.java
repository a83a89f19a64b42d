/*
 * Hosts a Home page in a Module activity and checks that a LoopPageSwitcher fed by a PageProvider
 * wraps from the last of three pages back to the first when swiped on. Home builds the switcher,
 * its factory and a listener that records each selected position. The test jumps to page 2, fakes
 * a leftward drag, and steps the main looper and computeScroll frame by frame until the scroll
 * settles.
 */
package cn.galvizo.sky.libs.widget;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.widget.FrameLayout;
import android.widget.TextView;

import cn.galvizo.sky.libs.module.Module;
import cn.galvizo.sky.libs.page.Page;

@RunWith(RobolectricTestRunner.class)
public class LoopPageSwitcherTest {

	/**
	 * The factory sets index before the page is shown, so the text built in initPage names the
	 * page's position.
	 */
	public static class Item extends Page {
		int index;
		protected void initPage() {
			TextView text = new TextView(getContext());
			text.setText("item" + index);
			setContentView(text);
		}
		protected void initData() {}
	}

	public static class Home extends Page {
		LoopPageSwitcher pager;
		final List<Integer> selected = new ArrayList<Integer>();

		protected void initPage() {
			pager = new LoopPageSwitcher(getContext(), null);
			pager.setId(0x7f0b7002);
			pager.setPageFactory(new PageProvider() {
				public Page createPage(int position) {
					Item item = new Item();
					item.index = position;
					return item;
				}
			});
			pager.setOnPageChangeListener(new OnPageChangeListener() {
				public void onPageSelected(int position) { selected.add(position); }
				public void onPageScrolled(int p, float o, int px) {}
				public void onPageScrollStateChanged(int state) {}
			});
			registViewWithPage(pager);
			// Three pages give positions 0, 1 and 2.
			pager.setPageCount(3);
			setContentView(pager);
		}
		protected void initData() {}
	}

	@Test
	public void swipingOnFromTheLastPageWrapsToTheFirstFactoryPage() {
		Module module = Robolectric.buildActivity(Module.class).setup().get();
		FrameLayout frame = new FrameLayout(module);
		frame.setId(0x7f0b7000);
		// The frame is 300 by 400, giving the pager a fixed width to drag across.
		module.setContentView(frame, new FrameLayout.LayoutParams(300, 400));
		Home home = new Home();
		module.getSupportFragmentManager().beginTransaction().add(0x7f0b7000, home).commit();
		// Runs the add now, so Home's initPage has built the pager before it is read.
		module.getSupportFragmentManager().executePendingTransactions();
		ShadowLooper.idleMainLooper();
		LoopPageSwitcher pager = home.pager;
		assertEquals(0, ((Item) pager.getCurrentPage()).index);
		assertEquals(0, pager.lastIndex);
		// false jumps straight to position 2 without a scroll animation.
		pager.setCurrentItem(2, false);
		ShadowLooper.idleMainLooper();
		assertEquals(2, ((Item) pager.getCurrentPage()).index);
		assertEquals(2, pager.lastIndex);

		// Ten steps of -20 px drag the content 200 px toward the next page, two thirds of the 300
		// px width; moving forward from position 2 wraps to 0.
		pager.beginFakeDrag();
		for (int i = 0; i < 10; i++) {
			ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
			pager.fakeDragBy(-20);
		}
		pager.endFakeDrag();
		// Sixty frames of 16 ms, about one second, with computeScroll called each frame to advance
		// the scroller.
		for (int i = 0; i < 60; i++) {
			ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
			pager.computeScroll();
		}
		assertEquals(0, pager.getCurrentItem());
		assertEquals(0, ((Item) pager.getCurrentPage()).index);
		// The current page's left edge equals the scroll offset, so the page is fully in view.
		assertEquals(pager.getScrollX(), pager.getCurrentPage().getView().getLeft());
		assertEquals(Integer.valueOf(0), home.selected.get(home.selected.size() - 1));
	}
}
