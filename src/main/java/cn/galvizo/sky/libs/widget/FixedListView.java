/*
 * ListView whose rows share one horizontal offset for their second child. onLayout reads the
 * scroll range and the page width from the first visible row. A gesture detector decides when a
 * touch turns horizontal and drives the Scroller. computeScroll applies the scroller's x to every
 * visible row's column area, and once a gesture is horizontal dispatchTouchEvent keeps it from the
 * list.
 */
package cn.galvizo.sky.libs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.ListView;

/**
 * 表格式列表：每行第二个子 View 为可横向滚动的列区，所有行按同一偏移量 scrollOffset 一起横向滚动。
 * The scroll range is the second child's content past its width; a page is one column (its first
 * child).
 */
public class FixedListView extends ListView {

	/**
	 * The caller's listener; the list's own scroll listener is the FixedListScrollListener set in
	 * the constructor.
	 */
	AbsListScrollListener scrollListener;
	int scrollOffset;
	int maxScrollOffset;
	int pageWidth;
	Scroller scroller;
	boolean horizontalScrolling;
	private final GestureDetector gestureDetector;

	public FixedListView(Context context) {
		this(context, null);
	}

	public FixedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new FixedListFlingListener(this));
		// Goes to ListView's own setter; the public setOnScrollListener here takes a different
		// type and only stores the caller's listener.
		super.setOnScrollListener(new FixedListScrollListener(this));
	}

	public void setOnScrollListener(AbsListScrollListener listener) {
		scrollListener = listener;
	}

	/**
	 * pageWidth and maxScrollOffset stay 0 until onLayout finds a row with a column area, so both
	 * checks report disabled before then.
	 */
	boolean isFlingDisabled() {
		return pageWidth <= 0;
	}

	boolean isScrollDisabled() {
		return maxScrollOffset <= 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The range measured from the first visible row is used for every row.
		View row = getChildCount() > 0 ? getChildAt(0) : null;
		View columns = row instanceof ViewGroup ? ((ViewGroup) row).getChildAt(1) : null;
		if (columns instanceof ViewGroup && ((ViewGroup) columns).getChildCount() > 0) {
			ViewGroup vg = (ViewGroup) columns;
			// The range is how far the last column's right edge passes the visible width, clamped
			// at 0. Example: columns ending at 900 in a 600 px area give 300; content narrower
			// than the area gives 0.
			maxScrollOffset = Math.max(0, vg.getChildAt(vg.getChildCount() - 1).getRight() - vg.getWidth());
			pageWidth = vg.getChildAt(0).getWidth();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Records whether the gesture was already horizontal before the detector sees this event.
		boolean wasHorizontal = horizontalScrolling;
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			horizontalScrolling = wasHorizontal = false;
		gestureDetector.onTouchEvent(ev);
		// Until the gesture turns horizontal, events reach the list normally.
		if (!horizontalScrolling)
			return super.dispatchTouchEvent(ev);
		if (!wasHorizontal) {
			// The list stops its own handling once the gesture turns horizontal.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.dispatchTouchEvent(cancel);
			// The copy made by obtain must be recycled after use.
			cancel.recycle();
		}
		return true;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scroller.computeScrollOffset()) {
			// scrollOffset follows the scroller only while it runs; otherwise it keeps its last
			// value.
			scrollOffset = scroller.getCurrX();
			for (int i = 0; i < getChildCount(); i++) {
				// Every row must be a ViewGroup or the cast fails; a row with fewer than two
				// children gives null and is skipped.
				View columns = ((ViewGroup) getChildAt(i)).getChildAt(1);
				if (columns != null)
					columns.scrollTo(scrollOffset, 0);
			}
			// Asks for another frame, so computeScroll runs again until the scroller finishes.
			postInvalidate();
		}
	}
}
