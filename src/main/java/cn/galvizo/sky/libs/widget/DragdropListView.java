/*
 * Lets the user reorder list rows by dragging a snapshot of a row that is drawn over the list.
 * onInterceptTouchEvent starts a drag from a press near the right edge. onTouchEvent moves the
 * snapshot, tracks the position under the finger and scrolls near the edges, and dispatchDraw
 * paints the snapshot at dragY. A non-null dragView marks a drag in progress; stopDragging and
 * resetViews end it and show the hidden row again. The fling detector sees every event during a
 * drag and may end it first.
 */
package cn.galvizo.sky.libs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * 拖动排序列表：按住行右侧五分之一（拖动把手处）即拖起该行的影像，松手时把 (起始位置, 落点位置) 交给
 * DualIntListener；拖动中向右快速甩出则交给 IndexListener 删除。
 */
public class DragdropListView extends ListView {

	/**
	 * Snapshot being dragged; it is null whenever no drag is active.
	 */
	View dragView;
	Rect tempRect = new Rect();
	/**
	 * Adapter position where the current drag began.
	 */
	int dragStartPosition = INVALID_POSITION;
	IndexListener removeListener;
	private DualIntListener dropListener;
	private ScrollPositionListener dragListener;
	/**
	 * Last valid adapter position the finger passed over; it becomes the drop target.
	 */
	private int dragPosition = INVALID_POSITION;
	/**
	 * dragY is the snapshot's top inside the list; grabOffset is how far below the row's top the
	 * finger pressed, so the snapshot does not jump under the finger.
	 */
	private int dragY, grabOffset;
	private final GestureDetector flingDetector;

	public DragdropListView(Context context) {
		this(context, null);
	}

	public DragdropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		flingDetector = new GestureDetector(context, new DragFlingListener(this));
	}

	/** Told (from, to) when a dragged row is dropped. */
	public void setDropListener(DualIntListener listener) {
		dropListener = listener;
	}

	/** Told (from, over) whenever a dragged row passes over another position. */
	public void setDragListener(ScrollPositionListener listener) {
		dragListener = listener;
	}

	/** Told the position of a row flung away to the right while dragged. */
	public void setRemoveListener(IndexListener listener) {
		removeListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only a press in the right fifth starts a drag: on a list 500 px wide, x must exceed 400.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() > getWidth() * 4 / 5) {
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			// pointToPosition gives an adapter position, while getChildAt takes an index among the
			// attached children, hence the subtraction of getFirstVisiblePosition.
			View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			// A zero-sized row cannot be copied into a bitmap, so it never starts a drag.
			if (row != null && row.getWidth() > 0 && row.getHeight() > 0) {
				startDragging(row, position, (int) ev.getY());
				// Returning true takes the rest of the gesture away from the rows, and later
				// events come to onTouchEvent.
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	private void startDragging(View row, int position, int y) {
		// Draws the row into a bitmap, so the snapshot looks like the row while the real row is
		// hidden.
		Bitmap image = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
		row.draw(new Canvas(image));
		ImageView view = new ImageView(getContext());
		view.setImageBitmap(image);
		view.setAlpha(0.8f);
		// The ImageView has no parent, so it is measured and laid out by hand at the row's size
		// before dispatchDraw can draw it.
		view.measure(MeasureSpec.makeMeasureSpec(row.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
		view.layout(0, 0, row.getWidth(), row.getHeight());
		dragView = view;
		dragStartPosition = dragPosition = position;
		// Example: a row with its top at 120 pressed at y 150 gives grabOffset 30, so later moves
		// put the snapshot's top at finger y minus 30.
		grabOffset = y - row.getTop();
		dragY = row.getTop();
		// Hides the real row so only the moving snapshot shows; resetViews makes it visible again.
		row.setVisibility(View.INVISIBLE);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragView == null)
			return super.onTouchEvent(ev);
		// The detector's listener may clear dragView during this call; the second check then
		// consumes the event and does nothing more.
		flingDetector.onTouchEvent(ev);
		if (dragView == null)
			return true;
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			dragY = y - grabOffset;
			// Samples the horizontal centre, so the finger's x does not matter. A point between
			// rows or past the last row gives INVALID_POSITION and keeps the previous
			// dragPosition.
			int over = pointToPosition(getWidth() / 2, y);
			if (over != INVALID_POSITION && over != dragPosition) {
				dragPosition = over;
				if (dragListener != null)
					dragListener.onPositionChanged(dragStartPosition, over);
			}
			// The top and bottom sixths scroll the list by half a row height on each move event;
			// on a 600 px list that is within 100 px of either edge.
			int edge = getHeight() / 6;
			if (y < edge)
				smoothScrollBy(-dragView.getHeight() / 2, 50);
			else if (y > getHeight() - edge)
				smoothScrollBy(dragView.getHeight() / 2, 50);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A cancel still ends the drag and shows the rows, but only ACTION_UP reaches the drop
			// listener, and dropping back on the start row reports nothing.
			int from = dragStartPosition, to = dragPosition;
			stopDragging();
			// false skips requestLayout, since no row was removed.
			resetViews(false);
			if (ev.getAction() == MotionEvent.ACTION_UP && dropListener != null && to != INVALID_POSITION && to != from)
				dropListener.onSizeChanged(from, to);
			break;
		}
		return true;
	}

	/**
	 * Clears only dragView; dragStartPosition and dragPosition keep their values until the next
	 * drag sets them.
	 */
	void stopDragging() {
		dragView = null;
		invalidate();
	}

	/** Shows every row again; after a removal the rows are laid out anew. */
	void resetViews(boolean removed) {
		// Walks the attached child views only.
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).setVisibility(View.VISIBLE);
		if (removed)
			requestLayout();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Rows are drawn first and the snapshot after, so it paints on top of them.
		super.dispatchDraw(canvas);
		if (dragView != null) {
			int save = canvas.save();
			// Only y moves; the snapshot stays at the list's left edge.
			canvas.translate(0, dragY);
			dragView.draw(canvas);
			// Restoring the saved count undoes the translate for anything drawn afterwards.
			canvas.restoreToCount(save);
		}
	}
}
