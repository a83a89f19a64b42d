/*
 * Pull-to-refresh list whose header is hidden by a negative top padding equal to its height.
 * onTouchEvent tracks the pull and drives the state from CLOSED through PULLING or RELEASABLE to
 * REFRESHING. onScroll supplies the first visible row, so a pull starts only at the top. setState
 * updates the tip, the spin, the padding and the listener. Until setRefreshHeaderLayout is called,
 * touches pass straight to the list.
 */
package cn.galvizo.sky.libs.widget;

import java.util.ArrayList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新列表：拉下表头 (onDragged)，拉过表头高度后松开即刷新 (onOpened)，
 * onRefreshComplete 收起表头 (onClosed)。
 * The header layout's first ImageView is the rotating handle; its TextViews show the tip and the
 * update time.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * CLOSED: header hidden; PULLING: shown partly; RELEASABLE: pulled past its height;
	 * REFRESHING: held fully open.
	 */
	static final int CLOSED = 0, PULLING = 1, RELEASABLE = 2, REFRESHING = 3;

	private View headerView;
	private ImageView handleView;
	private TextView tipView, timeView;
	/**
	 * 0 means no image set; it is kept so a header layout set later still gets it.
	 */
	private int handleRes;
	/**
	 * The header's natural height: the pull distance needed, and the padding that hides it.
	 */
	private int headerHeight;
	int state = CLOSED;
	/**
	 * -1 means no pull is being tracked.
	 */
	private float startY = -1;
	private int firstVisibleItem;
	private SlidingMenuStateListener refreshListener;
	private AbsListScrollListener scrollListener;

	public RefreshListView(Context context) {
		super(context);
		// The list reports its scrolls to itself so firstVisibleItem stays current; the caller's
		// listener is forwarded below.
		super.setOnScrollListener(this);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	public void setRefreshHeaderHandleImg(int drawableRes) {
		handleRes = drawableRes;
		if (handleView != null)
			handleView.setImageResource(drawableRes);
	}

	public void setRefreshHeaderLayout(int layoutRes) {
		if (headerView != null)
			removeHeaderView(headerView);
		// Inflated against this list for its layout params, but not attached.
		headerView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
		ArrayList<View> views = new ArrayList<View>();
		// Depth-first, parent before children, in layout order.
		collect(headerView, views);
		handleView = null;
		tipView = null;
		timeView = null;
		// First ImageView is the handle, first TextView the tip, second TextView the time; any
		// others are ignored.
		for (View v : views) {
			if (v instanceof ImageView && handleView == null)
				handleView = (ImageView) v;
			else if (v instanceof TextView && tipView == null)
				tipView = (TextView) v;
			else if (v instanceof TextView && timeView == null)
				timeView = (TextView) v;
		}
		if (handleView != null && handleRes != 0)
			handleView.setImageResource(handleRes);
		// Measured unconstrained now because the header is not laid out yet and its height is
		// needed for the padding.
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		// A top padding of minus the height hides the header above the list.
		setHeaderTop(-headerHeight);
		// Added as not selectable.
		addHeaderView(headerView, null, false);
	}

	private static void collect(View v, ArrayList<View> out) {
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	public void setOnRefreshListener(SlidingMenuStateListener listener) {
		refreshListener = listener;
	}

	public void setOnScrollListener(AbsListScrollListener listener) {
		scrollListener = listener;
	}

	public void setUpdateText(String text) {
		if (timeView != null)
			timeView.setText(text);
	}

	public void setUpdateTime(String text) {
		setUpdateText(text);
	}

	/** Shows the header in the refreshing state, without asking the listener to load. */
	public void startRefresh() {
		setState(REFRESHING);
		// Selection 0 scrolls to the top so the opened header shows; the later onRefreshComplete
		// still fires onClosed, since the state changes from REFRESHING.
		setSelection(0);
	}

	public void onRefreshComplete() {
		// onClosed fires only if the state was not already CLOSED.
		setState(CLOSED);
	}

	private void setHeaderTop(int top) {
		if (headerView != null)
			headerView.setPadding(headerView.getPaddingLeft(), top, headerView.getPaddingRight(),
					headerView.getPaddingBottom());
	}

	private void setState(int newState) {
		int old = state;
		state = newState;
		if (tipView != null)
			tipView.setText(newState == RELEASABLE ? "松开刷新" : newState == REFRESHING ? "正在刷新..." : "下拉刷新");
		if (handleView != null) {
			if (newState == REFRESHING) {
				// Turns around its own center once every 800 ms, endlessly and at an even speed.
				RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				spin.setDuration(800);
				spin.setRepeatCount(Animation.INFINITE);
				spin.setInterpolator(new LinearInterpolator());
				handleView.startAnimation(spin);
			} else {
				handleView.clearAnimation();
			}
		}
		// PULLING and RELEASABLE leave the padding to onTouchEvent, which follows the finger.
		if (newState == REFRESHING)
			setHeaderTop(0);
		else if (newState == CLOSED)
			setHeaderTop(-headerHeight);
		// Repeated moves in one state fire nothing, so onDragged comes once per pull.
		if (refreshListener == null || old == newState)
			return;
		// CLOSED to PULLING or RELEASABLE fires onDragged, RELEASABLE to REFRESHING fires
		// onOpened, and anything to CLOSED fires onClosed; PULLING and RELEASABLE switching
		// between each other, or CLOSED going straight to REFRESHING, fire nothing.
		if (old == CLOSED && (newState == PULLING || newState == RELEASABLE))
			refreshListener.onDragged();
		else if (newState == REFRESHING && old == RELEASABLE)
			refreshListener.onOpened();
		else if (newState == CLOSED)
			refreshListener.onClosed();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While refreshing, the list handles touches alone.
		if (headerView != null && state != REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull can start only when the first row is at the top.
				startY = firstVisibleItem == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// A drag that began lower starts tracking once the list reaches the top.
				if (startY < 0 && firstVisibleItem == 0)
					startY = ev.getY();
				if (startY >= 0) {
					// The finger distance is halved: with a 100 px header, a 250 px move gives
					// 125, so RELEASABLE with a top padding of 25.
					int pulled = (int) (ev.getY() - startY) / 2;
					if (pulled > 0) {
						setState(pulled >= headerHeight ? RELEASABLE : PULLING);
						setHeaderTop(pulled - headerHeight);
						setSelection(0);
						// Consumed so the list does not scroll while the header is pulled.
						return true;
					}
					// Moving back to or above the start point closes the header.
					if (state != CLOSED)
						setState(CLOSED);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				startY = -1;
				// Releasing past the header's height starts the refresh; a shorter pull closes it.
				if (state == RELEASABLE)
					setState(REFRESHING);
				else if (state == PULLING)
					setState(CLOSED);
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null)
			scrollListener.onScrollStateChanged(view, scrollState);
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Stored before forwarding, for onTouchEvent.
		this.firstVisibleItem = firstVisibleItem;
		if (scrollListener != null)
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
