package cn.galvizo.sky.libs.widget;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import cn.galvizo.acg.R;

@RunWith(RobolectricTestRunner.class)
public class RefreshListViewTest {

	private RefreshListView list;
	private final StringBuilder calls = new StringBuilder();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new RefreshListView(activity, null);
		list.setRefreshHeaderHandleImg(R.drawable.xlistview_arrow);
		list.setRefreshHeaderLayout(R.layout.view_refresh_header);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		list.setOnRefreshListener(new SlidingMenuStateListener() {
			public void onOpened() { calls.append("opened;"); }
			public void onClosed() { calls.append("closed;"); }
			public void onDragged() { calls.append("dragged;"); }
		});
		activity.setContentView(list);
		ShadowLooper.idleMainLooper();
	}

	private void touch(int action, float y) {
		MotionEvent ev = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50, y, 0);
		list.onTouchEvent(ev);
		ev.recycle();
	}

	private void pull(float distance) {
		touch(MotionEvent.ACTION_DOWN, 10);
		touch(MotionEvent.ACTION_MOVE, 10 + distance / 2);
		touch(MotionEvent.ACTION_MOVE, 10 + distance);
		touch(MotionEvent.ACTION_UP, 10 + distance);
	}

	@Test
	public void pullPastTheHeaderRefreshesAndCompletionShowsTheUpdateTime() {
		pull(2000);
		assertEquals("dragged;opened;", calls.toString());
		list.setUpdateTime("最近更新:--");
		list.onRefreshComplete();
		assertEquals("dragged;opened;closed;", calls.toString());
		ArrayList<View> shown = new ArrayList<View>();
		list.findViewsWithText(shown, "最近更新:--", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, shown.size());
	}

	@Test
	public void shortPullClosesWithoutRefreshAndStartRefreshDoesNotReload() {
		pull(4);
		assertEquals("dragged;closed;", calls.toString());
		list.startRefresh();
		assertEquals("dragged;closed;", calls.toString());
		assertEquals(RefreshListView.REFRESHING, list.state);
	}
}
