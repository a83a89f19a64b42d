/*
 * Sets text with custom emoji code points on EmojiconTextView and checks which ones become
 * ImageSpans and from which drawable resource. It then checks that setUseSystemDefault(true) stops
 * the replacement.
 */
package cn.galvizo.sky.fixcmojitv;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ImageSpan;

import cn.galvizo.sky.libs.DrawableRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class EmojiconTextViewTest {

	private static String emoji(int n) {
		// Code points from 0xFFE00 lie above 0xFFFF, so each emoji is a surrogate pair of two
		// chars.
		return new String(Character.toChars(0xFFE00 + n));
	}

	@Test
	public void emojiCodePointsBecomeTheirDrawablesUnlessSystemDefault() {
		EmojiconTextView view = new EmojiconTextView(RuntimeEnvironment.getApplication());
		view.setText("好" + emoji(1) + "股" + emoji(30) + emoji(31));
		ImageSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ImageSpan.class);
		assertEquals(2, spans.length);
		// The first span starts at 1, right after the one-char prefix; emoji 31 gets no span, so
		// only two spans appear.
		assertEquals(1, ((Spanned) view.getText()).getSpanStart(spans[0]));
		assertEquals(DrawableRes.emoji_1, Shadows.shadowOf(spans[0].getDrawable()).getCreatedFromResId());
		assertEquals(DrawableRes.emoji_30, Shadows.shadowOf(spans[1].getDrawable()).getCreatedFromResId());

		view.setUseSystemDefault(true);
		view.setText(emoji(2));
		assertEquals(0, ((Spanned) view.getText()).getSpans(0, 2, ImageSpan.class).length);
	}

}
