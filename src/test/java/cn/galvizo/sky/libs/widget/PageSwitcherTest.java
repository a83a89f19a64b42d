package cn.galvizo.sky.libs.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.PageBarMenuListener;
import cn.galvizo.sky.libs.bar.PageBarTextItem;
import cn.galvizo.sky.libs.bar.ToolBar;
import cn.galvizo.sky.libs.module.Module;
import cn.galvizo.sky.libs.page.Page;

@RunWith(RobolectricTestRunner.class)
public class PageSwitcherTest {

	public static class Child extends Page {
		protected void initPage() {
			TextView text = new TextView(getContext());
			text.setText("tab");
			setContentView(text);
		}
		protected void initData() {}
	}

	/** Wired like EventPage: children register their tabs, taps switch pages, the switcher moves the bar. */
	public static class Parent extends Page {
		ToolBar bar;
		PageSwitcher switcher;

		protected void initPage() {
			LinearLayout root = new LinearLayout(getContext());
			root.setOrientation(LinearLayout.VERTICAL);
			bar = new ToolBar(getContext());
			root.addView(bar, new LinearLayout.LayoutParams(300, 40));
			switcher = new PageSwitcher(getContext(), null);
			switcher.setId(0x7f0b7001);
			root.addView(switcher, new LinearLayout.LayoutParams(300, 300));
			bar.setOnBarMenuSelectedListener(new PageBarMenuListener() {
				public void onMenuSelected(int index, PageBarMenuEvent item) { switcher.setCurrentItem(index, true); }
			});
			for (int i = 0; i < 3; i++) {
				Child child = new Child();
				child.registBar(bar, new PageBarTextItem(i, "页" + i));
				switcher.addPage(child);
			}
			switcher.setOnPageSwitchListener(new PageSwitcherListener() {
				public void onPageSelected(int position) { bar.setCurrentItem(position); }
				public void onPageScrolled(int p, float o, int px) {}
				public void onPageScrollStateChanged(int state) {}
			});
			registViewWithPage(switcher);
			setContentView(root);
		}
		protected void initData() {}
	}

	private static void settle(PageSwitcher switcher) {
		for (int i = 0; i < 60; i++) {
			ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
			switcher.computeScroll();
		}
	}

	private static void swipeRight(PageSwitcher switcher) {
		long t = android.os.SystemClock.uptimeMillis();
		for (int i = 0; i <= 10; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent ev = MotionEvent.obtain(t, t + i * 10, action, 20 + i * 25, 150, 0);
			switcher.dispatchTouchEvent(ev);
			ev.recycle();
			ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
		settle(switcher);
	}

	@Test
	public void switcherFollowsTabTapsAndSwipesAndKeepsTheBarOnTheShownPage() {
		Module module = Robolectric.buildActivity(Module.class).setup().get();
		FrameLayout frame = new FrameLayout(module);
		frame.setId(0x7f0b7000);
		module.setContentView(frame, new FrameLayout.LayoutParams(300, 400));
		Parent parent = new Parent();
		module.getSupportFragmentManager().beginTransaction().add(0x7f0b7000, parent).commit();
		module.getSupportFragmentManager().executePendingTransactions();
		ShadowLooper.idleMainLooper();
		PageSwitcher switcher = parent.switcher;
		assertEquals(3, switcher.getPageCount());
		assertSame(parent, switcher.getPage(2).getParent());
		assertTrue(switcher.getCurrentPage().isAdded());

		switcher.setSwitchable(false);
		parent.bar.getChildAt(2).performClick();
		settle(switcher);
		assertEquals(2, switcher.getCurrentItem());
		assertEquals(2, parent.bar.getCurrentItem());
		assertTrue(switcher.getCurrentPage().isAdded());
		assertTrue(switcher.getCurrentPage().getUserVisibleHint());

		swipeRight(switcher);
		assertEquals(2, switcher.getCurrentItem());

		switcher.setSwitchable(true);
		swipeRight(switcher);
		assertEquals(1, switcher.getCurrentItem());
		assertEquals(1, parent.bar.getCurrentItem());
	}
}
