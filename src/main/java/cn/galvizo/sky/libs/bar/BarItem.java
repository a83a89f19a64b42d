/*
 * Text tab that adds one icon beside its text, set on the TextView the text item builds.
 */
package cn.galvizo.sky.libs.bar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A tab with an icon placed at one side of its text (above it for BarPosition.TOP).
 */
public class BarItem extends PageBarTextItem {
	private final BarPosition iconPosition;
	private final int iconRes;

	public BarItem(int id, BarPosition iconPosition, String text, int iconRes) {
		super(id, text);
		this.iconPosition = iconPosition;
		this.iconRes = iconRes;
	}

	@Override
	View onCreateView(Context context) {
		TextView tv = (TextView) super.onCreateView(context);
		// The array follows TextView's left, top, right, bottom order, so the enum ordinal picks
		// the slot. A 0 in the other three slots means no drawable. For example, TOP gives {0,
		// iconRes, 0, 0}.
		int[] icons = new int[4];
		icons[iconPosition.ordinal()] = iconRes;
		tv.setCompoundDrawablesWithIntrinsicBounds(icons[0], icons[1], icons[2], icons[3]);
		return tv;
	}
}
