/*
 * Turns touch gestures on a FlingGallery into drags and page moves by writing the gallery's shared
 * fields. onDown and the first move of a drag mark the gallery touched; that first move also
 * stores the start time and the current item's scroll offset, and each move then scrolls all three
 * items together by a limited distance. onFling calls movePrevious or moveNext for a fast, mostly
 * horizontal swipe, while long press and tap only clear flingDirection first.
 */
package cn.galvizo.sky.libs.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

	final FlingGallery gallery;
	
	FlingGestureListener(FlingGallery gallery){
		this.gallery = gallery;
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		this.gallery.touched = true;
		this.gallery.flingDirection = 0;
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Action 2 is MotionEvent.ACTION_MOVE; other actions scroll nothing.
		if (e2.getAction() == 2) {
			// The start time and offset are taken only while dragging is false, so once per drag.
			if (!gallery.dragging) {
				this.gallery.touched = true;
				this.gallery.dragging = true;
				this.gallery.flingDirection = 0;
				this.gallery.scrollTimestamp = System.currentTimeMillis();
				this.gallery.currentOffset = gallery.items[this.gallery.currentViewIndex].getScrollX();
			}
			// maximum distance allowed for the time elapsed since dragging began
			float wi2 = this.gallery.galleryWidth
					/ (this.gallery.animationDuration / 1000.0f)
					* ((System.currentTimeMillis() - this.gallery.scrollTimestamp) / 1000.0f);
			// Positive when the finger has moved left of where the gesture began.
			float wi = e1.getX() - e2.getX();

			// The cap grows with time held; galleryWidth 480, animationDuration 500 and 100 ms
			// elapsed give 480 / 0.5 * 0.1 = 96 px either way.
			if (wi < (-1) * wi2) {
				wi = (-1) * wi2;
			}
			if (wi > wi2) {
				wi = wi2;
			}

			// The stored offset is added after the cap, so only the new drag distance is limited,
			// and the total then stays within plus or minus galleryWidth.
			wi += this.gallery.currentOffset;
			wi = Math.round(wi);
			if (wi >= this.gallery.galleryWidth) {
				wi = this.gallery.galleryWidth;
			}
			if (wi <= (-1) * this.gallery.galleryWidth) {
				wi = (-1) * this.gallery.galleryWidth;
			}

			// All three items get the same value; scrollItem adds each one's own offset from the
			// current index.
			gallery.items[0].scrollItem((int) wi, 0, this.gallery.currentViewIndex);
			gallery.items[1].scrollItem((int) wi, 0, this.gallery.currentViewIndex);
			gallery.items[2].scrollItem((int) wi, 0, this.gallery.currentViewIndex);
		}

		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// More than 250 px of vertical travel ignores the fling; otherwise over 120 px right at
		// over 400 px/s goes back and over 120 px left goes forward.
		if (Math.abs(e1.getY() - e2.getY()) <= 250) {
			if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 400) {
				gallery.movePrevious();
			}
			if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 400) {
				gallery.moveNext();
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
		gallery.flingDirection = 0;
		gallery.handleLongPress();
	}

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		gallery.flingDirection = 0;
		return false;
	}
}
