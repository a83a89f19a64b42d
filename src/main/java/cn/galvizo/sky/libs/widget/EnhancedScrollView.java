/*
 * ScrollView that folds each burst of scroll changes into one posted ScrollNotifier run, which
 * tells the registered listeners.
 */
package cn.galvizo.sky.libs.widget;

import java.util.ArrayList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells its ScrollListeners the scroll offset after each scroll change.
 */
public class EnhancedScrollView extends ScrollView {

	/**
	 * Kept in registration order; a listener added twice is stored twice.
	 */
	ArrayList<ScrollListener> scrollListeners = new ArrayList<ScrollListener>();
	private final ScrollNotifier notifier = new ScrollNotifier(this);

	public EnhancedScrollView(Context context) {
		super(context);
	}

	public EnhancedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addScrollListener(ScrollListener listener) {
		scrollListeners.add(listener);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Removing the pending notifier before posting means several changes before the main loop
		// runs it lead to a single notification.
		removeCallbacks(notifier);
		post(notifier);
	}
}
