package cn.galvizo.sky.libs.widget;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class LoopViewPagerTest {

	private final List<Integer> selected = new ArrayList<Integer>();
	private final List<Integer> settled = new ArrayList<Integer>();

	private LoopViewPager pager(final Activity activity) {
		LoopViewPager pager = new LoopViewPager(activity);
		pager.setAdapter(new PagerAdapter() {
			public int getCount() { return 3; }
			public boolean isViewFromObject(View v, Object o) { return v == o; }
			public Object instantiateItem(ViewGroup c, int position) {
				TextView v = new TextView(activity);
				v.setText("page" + position);
				c.addView(v);
				return v;
			}
			public void destroyItem(ViewGroup c, int position, Object o) { c.removeView((View) o); }
		});
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int p) { selected.add(p); }
			public void onPageScrolled(int p, float o, int px) { if (px == 0) settled.add(p); }
			public void onPageScrollStateChanged(int s) {}
		});
		activity.setContentView(pager, new FrameLayout.LayoutParams(300, 200));
		ShadowLooper.idleMainLooper();
		return pager;
	}

	private static void swipe(LoopViewPager pager, float dx) {
		pager.beginFakeDrag();
		for (int i = 1; i <= 10; i++) {
			ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
			pager.fakeDragBy(dx / 10);
		}
		pager.endFakeDrag();
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
			pager.computeScroll();
		}
	}

	@Test
	public void pagesSettleWithoutAnimationAndSwipingOnFromTheLastWrapsToTheFirst() {
		LoopViewPager pager = pager(Robolectric.buildActivity(Activity.class).setup().get());
		assertEquals(Integer.valueOf(0), settled.get(settled.size() - 1));
		pager.setCurrentItem(2, false);
		assertEquals(Integer.valueOf(2), settled.get(settled.size() - 1));
		swipe(pager, -200);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(Integer.valueOf(0), selected.get(selected.size() - 1));
		swipe(pager, 200);
		assertEquals(2, pager.getCurrentItem());
	}
}
