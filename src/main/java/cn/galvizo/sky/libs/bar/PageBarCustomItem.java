/*
 * Bar item whose view is supplied through setCustomView. When the bar builds the view, it is
 * padded on both sides by the spacing value.
 */
package cn.galvizo.sky.libs.bar;

import android.content.Context;
import android.view.View;

/**
 * An item shown with a custom view set later, with spacing (pixels) on its left and right.
 */
public class PageBarCustomItem extends PageBarMenuEvent {
	private View customView = null;
	private int spacing = 0;

	public PageBarCustomItem(int id) {
		super(id);
	}

	public void setCustomView(View view) {
		customView = view;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	@Override
	View onCreateView(Context context) {
		// Without a custom view, an empty View is used. The spacing replaces the left and right
		// padding, keeps top and bottom, and is applied on every build.
		View v = customView != null ? customView : new View(context);
		v.setPadding(spacing, v.getPaddingTop(), spacing, v.getPaddingBottom());
		return v;
	}
}
