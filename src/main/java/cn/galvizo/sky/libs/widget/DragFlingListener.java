/*
 * During a drag in a DragdropListView, treats a fast rightward fling ending in the right third of
 * the dragged view as a remove. It stops dragging, reports the start position and resets the
 * views.
 */
package cn.galvizo.sky.libs.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

//实现滑动监听
class DragFlingListener extends GestureDetector.SimpleOnGestureListener {
	final DragdropListView owner;
	DragFlingListener(DragdropListView owner){
		this.owner = owner;
	}
	
	public boolean onFling(MotionEvent e1, MotionEvent e2,float velocityX, float velocityY) {
		if (owner.dragView != null) {
			if (velocityX > 1000) {
				//从屏幕右１／３处
				Rect rc = owner.tempRect;
				owner.dragView.getDrawingRect(rc);
				// The threshold scales with the dragged view's drawing rect: if the right edge is
				// 900, the fling must end beyond x = 600.
				if (e2.getX() > rc.right * 2 / 3) {
					owner.stopDragging();
					owner.removeListener.onIndexChanged(owner.dragStartPosition);
					owner.resetViews(true);
				}
			}
			return true;
		}
		return false;
	}

}
