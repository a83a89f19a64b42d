/*
 * Gallery that shows one adapter item at a time using three GalleryItem slots in rotation. The
 * current slot and the ones after and before it hold currentPosition, +1 and -1. A move turns
 * currentViewIndex round the ring and reloads only the slot that became the far neighbour; then an
 * animation slides the slots into place. dispatchTouchEvent works with the gesture detector to
 * track drags, and settles a drag by its distance when no move has set flingDirection.
 */
package cn.galvizo.sky.libs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * 三个槽位轮换显示 Adapter 各项的画廊：拖动或甩动切到上一项/下一项，动画结束后通知选中位置。
 * Slot offsets: the current slot 0, the next one a gallery width to the right, the previous one to
 * the left.
 */
public class FlingGallery extends FrameLayout {

	Context context;
	Adapter adapter;
	/**
	 * Ring of three slots; currentViewIndex says which one is shown.
	 */
	GalleryItem[] items = new GalleryItem[3];
	int currentViewIndex;
	/**
	 * Adapter position shown; moveNext and movePrevious change it by at most one.
	 */
	int currentPosition;
	int galleryWidth;
	int animationDuration = 250;
	Interpolator interpolator = new DecelerateInterpolator();
	/**
	 * Set to 1 by moveNext and -1 by movePrevious; dispatchTouchEvent settles a drag itself only
	 * while this is 0.
	 */
	int flingDirection;
	long scrollTimestamp;
	int currentOffset;
	boolean touched;
	boolean dragging;
	ItemSelectListener selectionListener;
	private final FlingGalleryAnimation animation;
	private final GestureDetector gestureDetector;

	public FlingGallery(Context context) {
		this(context, null);
	}

	public FlingGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		for (int i = 0; i < 3; i++)
			items[i] = new GalleryItem(this, i, this);
		animation = new FlingGalleryAnimation(this);
		animation.setAnimationListener(new FlingGalleryAnimationListener(this));
		gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		// Restarts at position 0 with slot 0 current, slot 1 loading position 1 and slot 2, its
		// previous neighbour, loading -1.
		currentPosition = 0;
		currentViewIndex = 0;
		items[0].loadView(0);
		items[1].loadView(1);
		items[2].loadView(-1);
		placeItems();
	}

	public void setOnItemSelectListener(ItemSelectListener listener) {
		selectionListener = listener;
	}

	int getFirstPosition() {
		return 0;
	}

	int getLastPosition() {
		// With no adapter this is 0; an empty adapter gives -1, so moveNext never advances.
		return adapter == null ? 0 : adapter.getCount() - 1;
	}

	int nextViewIndex(int index) {
		return (index + 1) % 3;
	}

	/**
	 * (0 + 2) % 3 = 2: adding 2 instead of subtracting 1 keeps the result from going negative.
	 */
	int previousViewIndex(int index) {
		return (index + 2) % 3;
	}

	/** Scroll offset of the given slot when currentIndex is the shown slot. */
	int getViewOffset(int index, int currentIndex) {
		// Example with slot 1 current: slot 2 gets -galleryWidth, slot 0 gets galleryWidth and
		// slot 1 gets 0.
		if (index == nextViewIndex(currentIndex))
			return -galleryWidth;
		if (index == previousViewIndex(currentIndex))
			return galleryWidth;
		return 0;
	}

	void moveNext() {
		flingDirection = 1;
		// At the last position nothing changes, but the animation still runs, so a dragged item
		// slides back.
		if (currentPosition < getLastPosition()) {
			currentPosition++;
			// Example: slots 0, 1, 2 hold positions 0, 1, -1 with slot 0 current; moving next
			// makes slot 1 current at position 1 and reloads slot 2 with position 2.
			currentViewIndex = nextViewIndex(currentViewIndex);
			items[nextViewIndex(currentViewIndex)].loadView(currentPosition + 1);
		}
		animateToCurrent();
	}

	void movePrevious() {
		flingDirection = -1;
		if (currentPosition > getFirstPosition()) {
			currentPosition--;
			currentViewIndex = previousViewIndex(currentViewIndex);
			// The slot that is now before the current one, the old next neighbour, is reloaded
			// with the position before the new one.
			items[previousViewIndex(currentViewIndex)].loadView(currentPosition - 1);
		}
		animateToCurrent();
	}

	void handleLongPress() {
		performLongClick();
	}

	private void animateToCurrent() {
		animation.startAnimation(currentViewIndex);
		startAnimation(animation);
	}

	private void placeItems() {
		// Re-places all slots whenever galleryWidth or the current slot is reset.
		for (GalleryItem item : items)
			item.scrollItem(0, 0, currentViewIndex);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// galleryWidth is 0 until the first size change, so every offset is 0 before then.
		galleryWidth = w;
		placeItems();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Holds the drag state from before the detector handles this event.
		boolean wasDragging = dragging;
		gestureDetector.onTouchEvent(ev);
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// The drag flag is saved, then cleared together with touched, so the next gesture
			// starts fresh.
			boolean moved = dragging;
			touched = false;
			dragging = false;
			// Half the width decides. Example: with width 400, a current slot scrolled to 250
			// passes 200 and goes next, -250 goes previous, and 150 slides back.
			if (moved && flingDirection == 0) {
				int offset = items[currentViewIndex].getScrollX();
				if (offset > galleryWidth / 2)
					moveNext();
				else if (offset < -galleryWidth / 2)
					movePrevious();
				else
					animateToCurrent();
			}
		}
		// While not dragging, children get the event, and the result is always true, so this view
		// keeps receiving the gesture.
		if (!dragging)
			return super.dispatchTouchEvent(ev) || true;
		// On the first dragged event the children get one ACTION_CANCEL; later events stop at this
		// view.
		if (!wasDragging) {
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.dispatchTouchEvent(cancel);
			cancel.recycle();
		}
		return true;
	}
}
