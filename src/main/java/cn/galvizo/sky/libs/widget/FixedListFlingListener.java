/*
 * Turns horizontal drags and flings on a FixedListView into Scroller animations of the owner's
 * shared scrollOffset. onScroll decides whether a gesture is horizontal and sets
 * owner.horizontalScrolling. It aborts any running scroll and, when pageWidth is set, snaps to the
 * next boundary. onFling acts only after onScroll has marked the gesture horizontal, and jumps to
 * either end. Both start the owner's scroller and invalidate the owner.
 */
package cn.galvizo.sky.libs.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 内部类实现滑动监听, 提供手势变量，以便在FixedListView控制动画效果
 * 
 */

class FixedListFlingListener extends GestureDetector.SimpleOnGestureListener  {
	private int minDistance = 0;// 最小滑动距离
	/**
	 * Flings at or below 3500 px/s are returned unhandled; because minDistance and minVelocity are
	 * 0, direction is the only other test.
	 */
	private int velocityThreshold = 3500;// 速度阈值
	private int minVelocity = 0;
	final FixedListView owner;
	FixedListFlingListener(FixedListView owner){
		this.owner = owner;
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if(owner.horizontalScrolling  && !owner.isFlingDisabled() && !owner.isScrollDisabled()){
			//e1是开始的手势事件，e2是结束的手势事件
			int dest = 0;
			boolean doScroll =  false;
			if(e1.getX() - e2.getX() > minDistance && Math.abs(velocityX) > minVelocity){
				//从右向左
				if(Math.abs(velocityX) > velocityThreshold){
					// A leftward fling jumps to the far end: an offset of 200 with a max of 1000
					// gives a dest of 800.
					dest = (owner.maxScrollOffset - owner.scrollOffset);
					doScroll = true;
				}
			}else if(e2.getX() - e1.getX() > minDistance && Math.abs(velocityX) > minVelocity && Math.abs(velocityX) > velocityThreshold){
				//从左向右
					dest = -owner.scrollOffset;
					doScroll = true;
			}

			if(doScroll) {
				if (dest != 0) {
					int range = Math.abs(dest);
					// Integer division counts whole pages: a range of 800 with a pageWidth of 300
					// gives 2, so 320 ms. A range under one page gives a zero duration.
					int duration = range / owner.pageWidth;
					owner.scroller.startScroll(owner.scrollOffset, 0, dest, 0, 160 * duration);
					owner.invalidate();
				}
				return true;
			}

		}
		return false;  // 不消费
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		//在很多机器上，当左右滑动时纵向的偏移量很小，而我们测算滑动方向时，是按(x>y)来判别水平滑动还是垂直滑动的，因此为了解决
		//当按下时纵向有一些微小差别，导致的判断不灵敏，在此加上了一个余量，即当x滑动比y滑动多出20时，我们就认为子View要消费了，即不拦截
		if(Math.abs(distanceX) > Math.abs(distanceY) + 20){
			owner.horizontalScrolling = true;

			if(!owner.scroller.isFinished()) {
				owner.scroller.abortAnimation();
			}
			synchronized (owner) {
				int dest = 0;
				// distanceX is the previous x minus the current x, so a positive value means the
				// finger moved left. The int cast leaves dest at 0 for moves under one pixel.
				if ((int) distanceX > 0) {//从右向左
					if (owner.pageWidth > 0) {//分页滑动
						if (owner.scrollOffset < owner.maxScrollOffset) {
							for (int i = 1; ; i++) {
								// Targets are multiples of twice the page width, capped at max:
								// with pageWidth 300, offset 700 and max 1000, the test fails at
								// 600, stops at 1200 and caps to 1000, giving dest 300.
								if (owner.scrollOffset < owner.pageWidth * i * 2) {
									int temp;
									if (owner.pageWidth * i * 2 > owner.maxScrollOffset)
										temp = owner.maxScrollOffset;
									else
										temp = owner.pageWidth * i * 2;

									dest = temp - owner.scrollOffset;
									break;
								}
							}
						}
					} else { //非分页滑动
						dest = owner.maxScrollOffset - owner.scrollOffset;
					}

				} else if ((int) distanceX < 0) { //从左向右
					if (owner.pageWidth > 0) {
						//分页滑动
						if (owner.scrollOffset > 0) {
							for (int i = 1; ; i++) {
								// Boundaries are measured back from the far end: with the same
								// numbers, 700 > 1000 - 600, so the target is 400 and dest is
								// -300.
								if (owner.scrollOffset > owner.maxScrollOffset - owner.pageWidth * i * 2) {
									int temp;
									if (owner.maxScrollOffset - owner.pageWidth * i * 2 < 0)
										temp = 0;
									else
										temp = owner.maxScrollOffset - owner.pageWidth * i * 2;

									dest = temp - owner.scrollOffset;
									break;
								}
							}
						}
					} else { //非分页滑动
						dest = -owner.scrollOffset;
					}

				}

				int duration = 300;
				owner.scroller.startScroll(owner.scrollOffset, 0, dest, 0, duration);
				owner.invalidate();
				return true;
			}
		} else {
			owner.horizontalScrolling = false;
		}
		return false; // 不消费
	}

};
