/*
 * Bar item drawn as a centred, single-line TextView holding its text.
 */
package cn.galvizo.sky.libs.bar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A text item; the bar gives it its text size and colours.
 */
public class PageBarTextItem extends PageBarMenuEvent {
	private String text;

	public PageBarTextItem(int id, String text) {
		super(id);
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		// Before the view exists, the new text is only stored and used when the view is built.
		// Afterwards the view on screen is updated too.
		if (view != null) {
			((TextView) view).setText(text);
		}
	}

	@Override
	View onCreateView(Context context) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setSingleLine(true);
		return tv;
	}
}
