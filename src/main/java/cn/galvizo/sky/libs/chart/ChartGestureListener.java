/*
 * Passes Android GestureDetector callbacks on to the chart view's handlers. Down, show-press, tap,
 * double-tap and confirmed-tap events go to ChartView. Scroll and fling return false, and long
 * press does nothing.
 */
package cn.galvizo.sky.libs.chart;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ChartGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ChartView view;

	ChartGestureListener(ChartView view) {
		this.view = view;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		// The value returned here becomes the detector's result for the down event, so the chart's
		// answer decides whether the event counts as consumed.
		return view.handleDown(event);
	}
	
	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2, float vx,
			float vy) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float vx,
			float vy) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {
		// While the chart reports gestures locked, the show-press is dropped and the parent's
		// interception setting is left as it was.
		if (!view.isGestureLocked()) {
			boolean eat = view.handleShowPress(event);
			// Keep the parent from stealing the touch stream while the chart handles the press
			if (view.getParent() != null) {
				if (eat) {
					view.getParent().requestDisallowInterceptTouchEvent(true);
				} else {
					view.getParent().requestDisallowInterceptTouchEvent(false);
				}
			}
		}
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		view.handleSingleTapUp(event);
		// Reports the tap as not consumed, whatever the chart did with it.
		return false;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent event) {
		view.handleDoubleTap(event);
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		view.handleSingleTapConfirmed(event);
		return super.onSingleTapConfirmed(event);
	}
	
}
