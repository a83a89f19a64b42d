package cn.galvizo.sky.libs.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * The content layer of SlidingMenu. It scrolls its content sideways over three pages: 0 the menu
 * (content moved right by the menu width), 1 the content, 2 the secondary menu (content moved left).
 * The user drags it (from the left edge in touch mode 0, anywhere in mode 1, never in mode 2) or
 * taps the uncovered content to close an open menu. Page callbacks hear the scroll position and the
 * ViewPager scroll states; while dragging, the content's children take no touches.
 */
public class SlidingViewAbove extends ViewGroup {

	ChildrenContainer childrenContainer;

	private View content;
	private Scroller scroller;
	private List callbacks = new ArrayList();
	private DragStartCallback dragStartListener;
	private DragEndCallback dragEndListener;

	private int menuWidth = 0;
	private int secondaryWidth = 0;
	private int currentItem = 1;
	private int touchMode = 0;
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;

	private boolean dragging = false;
	private boolean unableToDrag = false;
	private float downX, downY, lastX;
	private int touchSlop;
	private int edgeWidth;
	private int minVelocity;
	private VelocityTracker velocityTracker;

	public SlidingViewAbove(Context context) {
		super(context);
		scroller = new Scroller(context, new QuinticEaseOutInterpolator());
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		minVelocity = vc.getScaledMinimumFlingVelocity() * 4;
		edgeWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
		childrenContainer = new ChildrenContainer(context);
		addView(childrenContainer);
		addPageChangeCallback(new SlidingChildrenLockListener(this));
	}

	public void setContent(View view) {
		if (content != null) {
			childrenContainer.removeView(content);
		}
		content = view;
		childrenContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public View getContent() {
		return content;
	}

	public void addPageChangeCallback(PageChangeCallback callback) {
		callbacks.add(callback);
	}

	public void setDragStartListener(DragStartCallback listener) {
		this.dragStartListener = listener;
	}

	public void setDragEndListener(DragEndCallback listener) {
		this.dragEndListener = listener;
	}

	public void setTouchMode(int mode) {
		this.touchMode = mode;
	}

	/**
	 * Widths the content moves by to show the menu and the secondary menu (0 = none).
	 */
	void setMenuWidths(int menu, int secondary) {
		menuWidth = menu;
		secondaryWidth = secondary;
		scrollTo(scrollXOf(currentItem), 0);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int item, boolean animate) {
		if (item == 2 && secondaryWidth == 0 || item == 0 && menuWidth == 0 || item < 0 || item > 2) {
			item = 1;
		}
		currentItem = item;
		int x = scrollXOf(item);
		scroller.forceFinished(true);
		removeCallbacks(settler);
		if (!animate || x == getScrollX()) {
			scrollTo(x, 0);
			setScrollState(ViewPager.SCROLL_STATE_IDLE);
		} else {
			setScrollState(ViewPager.SCROLL_STATE_SETTLING);
			scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 400);
			post(settler);
		}
	}

	private int scrollXOf(int item) {
		return item == 0 ? -menuWidth : item == 2 ? secondaryWidth : 0;
	}

	private void setScrollState(int state) {
		if (scrollState == state) {
			return;
		}
		scrollState = state;
		for (int i = 0; i < callbacks.size(); i++) {
			((PageChangeCallback) callbacks.get(i)).onPageScrollStateChanged(state);
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
		int width = x < 0 ? menuWidth : secondaryWidth;
		float fraction = width == 0 ? 0 : Math.abs(x) / (float) width;
		for (int i = 0; i < callbacks.size(); i++) {
			((PageChangeCallback) callbacks.get(i)).onPageScrolled(x < 0 ? 0 : x > 0 ? 2 : 1, fraction, x);
		}
	}

	/**
	 * Moves the settling slide one frame on, until the scroller has finished.
	 */
	private final Runnable settler = new Runnable() {
		public void run() {
			scroller.computeScrollOffset();
			scrollTo(scroller.getCurrX(), 0);
			if (scroller.isFinished()) {
				setScrollState(ViewPager.SCROLL_STATE_IDLE);
			} else {
				postDelayed(this, 16);
			}
		}
	};

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getDefaultSize(0, widthMeasureSpec);
		int h = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(w, h);
		childrenContainer.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		childrenContainer.layout(0, 0, r - l, b - t);
	}

	/**
	 * Where the content has moved away, the touch belongs to the menu behind.
	 */
	private boolean onContent(float x) {
		return x >= -getScrollX() && x <= getWidth() - getScrollX();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !onContent(ev.getX())) {
			return false;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			dragging = false;
			// an open menu: the uncovered content takes the touch to close it
			unableToDrag = currentItem == 1 && (touchMode == 2 || touchMode == 0 && downX > edgeWidth
					&& downX < getWidth() - edgeWidth);
			if (currentItem != 1) {
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!unableToDrag && startDragIfMoved(ev)) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	private boolean startDragIfMoved(MotionEvent ev) {
		float dx = ev.getX() - downX;
		if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
			dragging = true;
			lastX = ev.getX();
			scroller.forceFinished(true);
			removeCallbacks(settler);
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			setScrollState(ViewPager.SCROLL_STATE_DRAGGING);
			if (dragStartListener != null) {
				dragStartListener.onDragStart();
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && !unableToDrag) {
				startDragIfMoved(ev);
			}
			if (dragging) {
				int x = (int) (getScrollX() + lastX - ev.getX());
				x = Math.max(-menuWidth, Math.min(secondaryWidth, x));
				lastX = ev.getX();
				scrollTo(x, 0);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000);
				float v = velocityTracker.getXVelocity();
				int x = getScrollX();
				int target;
				if (Math.abs(v) > minVelocity) {
					target = v > 0 ? (x > 0 ? 1 : 0) : (x < 0 ? 1 : 2);
				} else if (x < 0) {
					target = -x > menuWidth / 2 ? 0 : 1;
				} else {
					target = x > secondaryWidth / 2 && secondaryWidth > 0 ? 2 : 1;
				}
				dragging = false;
				setCurrentItem(target, true);
				if (dragEndListener != null) {
					dragEndListener.onDragEnd();
				}
			} else if (currentItem != 1 && onContent(ev.getX())) {
				setCurrentItem(1, true);
			}
			velocityTracker.recycle();
			velocityTracker = null;
			return true;
		default:
			return true;
		}
	}

	/**
	 * Holds the content; while its children are disabled it keeps every touch from them.
	 */
	static class ChildrenContainer extends FrameLayout {

		private boolean childrenEnabled = true;

		ChildrenContainer(Context context) {
			super(context);
		}

		void setChildrenEnabled(boolean enabled) {
			childrenEnabled = enabled;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			return !childrenEnabled;
		}
	}

}
