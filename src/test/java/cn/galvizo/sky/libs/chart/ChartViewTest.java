/*
 * Builds a ChartView holding a ChartGroup with a five-candle OhlcSeries and a LineSeriesLayer of
 * the closes, then lays it out at 410x200 and draws once. One test checks the value range and the
 * x and y of bars and line points. The other drives touch gestures and records which filter
 * callbacks and tick events fire, in order.
 */
package cn.galvizo.sky.libs.chart;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.sky.libs.chart.element.ChartCandleItem;
import cn.galvizo.sky.libs.chart.element.ChartGroup;
import cn.galvizo.sky.libs.chart.element.ElementPredicate;
import cn.galvizo.sky.libs.chart.element.LineSeriesLayer;
import cn.galvizo.sky.libs.chart.element.OhlcSeries;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ChartViewTest {

	private ChartView chart;
	private OhlcSeries candles;
	private LineSeriesLayer line;
	private final List<String> calls = new ArrayList<String>();

	/** Five candles (low 10..high 30) and five line values in a 410x200 chart, 5 visible. */
	@Before
	public void setUp() {
		chart = new ChartView(RuntimeEnvironment.getApplication());
		candles = new OhlcSeries();
		candles.setBarWidth(10);
		line = new LineSeriesLayer();
		// Each row is open, high, low, close; the line series gets the closes 14, 19, 25, 21, 23.
		float[][] ohlc = { { 12, 15, 10, 14 }, { 14, 20, 13, 19 }, { 19, 30, 18, 25 }, { 25, 26, 20, 21 },
				{ 21, 24, 19, 23 } };
		for (float[] p : ohlc) {
			ChartCandleItem item = new ChartCandleItem();
			item.open = p[0];
			item.high = p[1];
			item.low = p[2];
			item.close = p[3];
			candles.addItem(item);
			line.addValue(p[3]);
		}
		candles.resizeWindow(5, 1);
		line.setVisibleCountAt(5, 1);
		ChartGroup group = new ChartGroup();
		group.addChild(candles);
		group.addChild(line);
		// Both series take the same two values from the group, index 1 through onScaleChanged and
		// index 0 through onOffsetChanged, so the line is placed on the candles' 10 to 30 range.
		float[] range = group.getLinePoints();
		candles.onScaleChanged(range[1]);
		candles.onOffsetChanged(range[0]);
		line.onScaleChanged(range[1]);
		line.onOffsetChanged(range[0]);
		// Each predicate method logs under the gesture name the test asserts and returns true.
		candles.setFilter(new ElementPredicate() {
			public boolean hasData() {
				calls.add("release");
				return true;
			}

			public boolean isValidIndex(int index) {
				calls.add("press " + index);
				return true;
			}

			public boolean hasDataAt(int index) {
				calls.add("drag " + index);
				return true;
			}
		});
		chart.addLayer(group);
		chart.setTickListener(new ChartTickListener() {
			public void onTick() {
				calls.add("tick");
			}
		});
		chart.measure(View.MeasureSpec.makeMeasureSpec(410, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 410, 200);
		// The positions the tests read are taken after this one draw into a bitmap.
		chart.draw(new Canvas(Bitmap.createBitmap(410, 200, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void drawingMapsValuesOfBothSeriesToTheChartArea() {
		// 10 is the lowest low and 30 the highest high of the five candles.
		assertEquals(10f, candles.getMinValue(), 0f);
		assertEquals(30f, candles.getMaxValue(), 0f);
		// 5 bars of 10 with 4 gaps of 90: centres at 5, 105, ..., 405
		assertEquals(205f, candles.getPositionOf(2).x, 0.01f);
		// Line points run edge to edge, 410 / 4 = 102.5 px apart, so point 4 sits at 410, unlike
		// the bar centres.
		assertEquals(0f, line.getPoint(0).x, 0.01f);
		assertEquals(410f, line.getPoint(4).x, 0.01f);
		// close 25 of range 10..30 over 200 px
		assertEquals(50f, line.getPoint(2).y, 0.01f);
		// y = (30 - value) * 200 / 20, ten pixels per unit, so close 14 gives 160.
		assertEquals(160f, line.getPoint(0).y, 0.01f);
	}

	private void touch(int action, float x, long downTime) {
		// y stays at 100, mid-height; all events of one gesture share downTime, and each event is
		// recycled after dispatch because obtain takes it from a pool.
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 100, 0);
		chart.dispatchTouchEvent(e);
		e.recycle();
	}

	private void idle(long ms) {
		// Advances the main looper's clock and runs the delayed messages that come due.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void pressReportsTheCandleUnderTheFingerDragFollowsTapReleasesAndTicks() {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, 310, down);
		// Holding 150 ms before moving makes this a press: x 310 is nearest the centre at 305,
		// candle 3.
		idle(150);
		// Moving to 110 is nearest the centre at 105, candle 1; the up after this drag logs
		// nothing.
		touch(MotionEvent.ACTION_MOVE, 110, down);
		touch(MotionEvent.ACTION_UP, 110, down);
		assertEquals("[press 3, drag 1]", calls.toString());

		down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, 110, down);
		touch(MotionEvent.ACTION_UP, 110, down);
		// A quick tap logs no press; after it, release is logged and, once the 400 ms have passed,
		// the tick listener has fired.
		idle(400);
		assertEquals("[press 3, drag 1, release, tick]", calls.toString());
	}

}
