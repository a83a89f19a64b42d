/*
 * ScrollView that forwards every onScrollChanged call straight to one BoundsChangeListener.
 */
package cn.galvizo.sky.libs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change, so a page can float its tab bar.
 */
public class FixScrollView extends ScrollView {

	private BoundsChangeListener scrollListener;

	public FixScrollView(Context context) {
		super(context);
	}

	public FixScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any earlier listener; passing null turns the reports off.
	 */
	public void setOnScrollListener(BoundsChangeListener listener) {
		scrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Called synchronously for each change with the new and old scroll positions, with no
		// batching.
		if (scrollListener != null) {
			scrollListener.onBoundsChanged(l, t, oldl, oldt);
		}
	}
}
