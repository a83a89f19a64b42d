/*
 * Shows text with certain private-use code points drawn as images. On each setText, matching code
 * points in the chosen range are covered with ImageSpans sized to emojiconSize, and the text is
 * passed on as spannable. Settings come from layout attributes in the constructor. The text that
 * the superclass constructor already set is run through the conversion again once those settings
 * are read.
 */
package cn.galvizo.sky.fixcmojitv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galvizo.sky.libs.DrawableRes;
import cn.galvizo.sky.libs.StyleableRes;

/**
 * A TextView that shows the app's emoji: each code point U+FFE01..U+FFE1E (emoji n = 1..30) in the
 * text becomes an image of DrawableRes.emoji_n, emojiconSize high (the text size by default).
 * Attributes (StyleableRes.Emojicon) limit the replacement to emojiconTextLength chars from
 * emojiconTextStart; with emojiconUseSystemDefault the text is shown as it is.
 */
public class EmojiconTextView extends TextView {

	/**
	 * Indexed by code point minus the first code point, so element 0 belongs to the first one. The
	 * order must match the code point range: 30 entries for 30 code points.
	 */
	private static final int[] EMOJI = { DrawableRes.emoji_1, DrawableRes.emoji_2, DrawableRes.emoji_3,
			DrawableRes.emoji_4, DrawableRes.emoji_5, DrawableRes.emoji_6, DrawableRes.emoji_7,
			DrawableRes.emoji_8, DrawableRes.emoji_9, DrawableRes.emoji_10, DrawableRes.emoji_11,
			DrawableRes.emoji_12, DrawableRes.emoji_13, DrawableRes.emoji_14, DrawableRes.emoji_15,
			DrawableRes.emoji_16, DrawableRes.emoji_17, DrawableRes.emoji_18, DrawableRes.emoji_19,
			DrawableRes.emoji_20, DrawableRes.emoji_21, DrawableRes.emoji_22, DrawableRes.emoji_23,
			DrawableRes.emoji_24, DrawableRes.emoji_25, DrawableRes.emoji_26, DrawableRes.emoji_27,
			DrawableRes.emoji_28, DrawableRes.emoji_29, DrawableRes.emoji_30 };

	private int emojiconSize;
	private int textStart = 0;
	private int textLength = -1;
	private boolean useSystemDefault = false;

	public EmojiconTextView(Context context) {
		this(context, null);
	}

	public EmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read after super, so it reflects any text size from the layout. It is the value used
		// when there are no attributes.
		emojiconSize = (int) getTextSize();
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.Emojicon);
			emojiconSize = (int) a.getDimension(StyleableRes.Emojicon_emojiconSize, getTextSize());
			textStart = a.getInteger(StyleableRes.Emojicon_emojiconTextStart, 0);
			textLength = a.getInteger(StyleableRes.Emojicon_emojiconTextLength, -1);
			useSystemDefault = a.getBoolean(StyleableRes.Emojicon_emojiconUseSystemDefault, false);
			a.recycle();
		}
		// TextView's constructor set the text before this class's fields were initialised. Setting
		// it again here applies the conversion with the values just read.
		setText(getText());
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Null or empty text, or system-default mode, passes through unchanged.
		if (text != null && text.length() > 0 && !useSystemDefault) {
			SpannableStringBuilder builder = new SpannableStringBuilder(text);
			// A negative length, or a range running past the text, means up to the end. For
			// example, start 2 and length 5 on a 4-char text give end 4.
			int end = textLength < 0 || textStart + textLength > text.length() ? text.length() : textStart + textLength;
			// A negative start is treated as 0.
			int i = Math.max(0, textStart);
			while (i < end) {
				// Steps by code point, not by char. These code points lie above U+FFFF, so each
				// takes a surrogate pair of two chars, and the span covers both.
				int cp = Character.codePointAt(builder, i);
				int n = Character.charCount(cp);
				if (cp >= 0xFFE01 && cp <= 0xFFE1E) {
					// Each match gets its own drawable, sized to a square of emojiconSize pixels.
					Drawable d = getResources().getDrawable(EMOJI[cp - 0xFFE01]);
					d.setBounds(0, 0, emojiconSize, emojiconSize);
					// An exclusive span, so text inserted at either edge is not covered by the
					// image.
					builder.setSpan(new ImageSpan(d), i, i + n, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				i += n;
			}
			text = builder;
			// The spannable type keeps the spans when TextView stores the text.
			type = BufferType.SPANNABLE;
		}
		super.setText(text, type);
	}

	/**
	 * With true the emoji codes are shown as they are (the system's own glyphs), not as images.
	 */
	public void setUseSystemDefault(boolean useSystemDefault) {
		// Only later setText calls see the change; text already shown keeps its spans.
		this.useSystemDefault = useSystemDefault;
	}

}
