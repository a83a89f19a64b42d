package cn.galvizo.sky.libs.widget;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class ScrollListWidgetsTest {

	private final StringBuilder calls = new StringBuilder();

	private DragdropListView dragList() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DragdropListView list = new DragdropListView(activity, null);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c", "d" }));
		list.setDropListener(new DualIntListener() {
			public void onSizeChanged(int from, int to) { calls.append("drop " + from + "->" + to + ";"); }
		});
		list.setRemoveListener(new IndexListener() {
			public void onIndexChanged(int index) { calls.append("remove " + index + ";"); }
		});
		activity.setContentView(list, new FrameLayout.LayoutParams(400, 800));
		ShadowLooper.idleMainLooper();
		return list;
	}

	private static long time = 1000;

	private static boolean send(DragdropListView list, int action, float x, float y) {
		time += 20;
		MotionEvent ev = MotionEvent.obtain(1000, time, action, x, y, 0);
		boolean handled = list.dispatchTouchEvent(ev);
		ev.recycle();
		return handled;
	}

	private static float rowCenter(DragdropListView list, int row) {
		View v = list.getChildAt(row);
		return (v.getTop() + v.getBottom()) / 2f;
	}

	@Test
	public void rowDraggedByItsRightEdgeIsDroppedOnTheRowUnderTheFinger() {
		DragdropListView list = dragList();
		send(list, MotionEvent.ACTION_DOWN, 390, rowCenter(list, 0));
		send(list, MotionEvent.ACTION_MOVE, 390, rowCenter(list, 1));
		send(list, MotionEvent.ACTION_MOVE, 390, rowCenter(list, 2));
		send(list, MotionEvent.ACTION_UP, 390, rowCenter(list, 2));
		assertEquals("drop 0->2;", calls.toString());
		assertEquals(View.VISIBLE, list.getChildAt(0).getVisibility());
	}

	@Test
	public void fastRightFlingOfADraggedRowRemovesIt() {
		DragdropListView list = dragList();
		float y = rowCenter(list, 1);
		send(list, MotionEvent.ACTION_DOWN, 330, y);
		send(list, MotionEvent.ACTION_MOVE, 360, y);
		send(list, MotionEvent.ACTION_MOVE, 395, y);
		send(list, MotionEvent.ACTION_UP, 399, y);
		assertEquals("remove 1;", calls.toString());
	}

	@Test
	public void fixScrollViewReportsEachScrollForTheFloatingTabBar() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FixScrollView scroll = new FixScrollView(activity, null);
		TextView tall = new TextView(activity);
		tall.setHeight(3000);
		scroll.addView(tall);
		scroll.setOnScrollListener(new BoundsChangeListener() {
			public void onBoundsChanged(int l, int t, int oldl, int oldt) { calls.append(t + "<-" + oldt + ";"); }
		});
		activity.setContentView(scroll, new FrameLayout.LayoutParams(400, 800));
		ShadowLooper.idleMainLooper();
		scroll.scrollTo(0, 250);
		assertEquals("250<-0;", calls.toString());
	}

	@Test
	public void galleryFlungLeftShowsTheNextItemAndReportsItsPosition() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FlingGallery gallery = new FlingGallery(activity, null);
		gallery.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "x", "y", "z" }));
		gallery.setOnItemSelectListener(new ItemSelectListener() {
			public void onItemSelected(int pos) { calls.append("selected " + pos + ";"); }
		});
		activity.setContentView(gallery, new FrameLayout.LayoutParams(300, 200));
		ShadowLooper.idleMainLooper();
		for (int i = 0; i <= 5; i++) {
			time += 20;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent ev = MotionEvent.obtain(1000, time, action, 250 - i * 40, 100, 0);
			gallery.dispatchTouchEvent(ev);
			ev.recycle();
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		}
		Canvas canvas = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 30; i++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			gallery.draw(canvas);
		}
		assertEquals("selected 1;", calls.toString());
		assertEquals(0, gallery.items[gallery.currentViewIndex].getScrollX());
	}
}
