package cn.galvizo.sky.libs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 轮流显示几段文字：每隔 interval 毫秒换下一段，末段之后回到第一段。
 */
public class TextScroller extends FrameLayout {

	int currentIndex;
	CharSequence[] texts;
	TextView textView;
	private long interval = 3000;
	private final TextScrollRunnable step = new TextScrollRunnable(this);
	private final Runnable ticker = new Runnable() {
		public void run() {
			step.run();
			postDelayed(this, interval);
		}
	};

	public TextScroller(Context context) {
		this(context, null);
	}

	public TextScroller(Context context, AttributeSet attrs) {
		super(context, attrs);
		textView = new TextView(context);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setTexts(CharSequence[] texts, long intervalMillis) {
		removeCallbacks(ticker);
		this.texts = texts;
		this.interval = intervalMillis;
		currentIndex = 0;
		textView.setText(texts.length > 0 ? texts[0] : "");
		if (texts.length > 1)
			postDelayed(ticker, interval);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		removeCallbacks(ticker);
		if (texts != null && texts.length > 1)
			postDelayed(ticker, interval);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(ticker);
		super.onDetachedFromWindow();
	}
}
