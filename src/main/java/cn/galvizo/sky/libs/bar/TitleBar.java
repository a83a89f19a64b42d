/*
 * FrameLayout that stacks three full-height LinearLayouts at its left, centre and right, then a
 * one-pixel divider along the bottom. setMenu clears the sides and refills them from the menu,
 * putting each item in the side chosen by its gravity. refresh repeats this and styles the text
 * items. Every item view gets this bar as its click listener, and onClick maps the view back to
 * its item through the menu before calling the listener.
 */
package cn.galvizo.sky.libs.bar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Top bar showing the items of the visible page's PageBarMenu at its left, centre and right, with an
 * optional progress view and a bottom divider. Taps are reported with the bar's id and the item.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {
	/**
	 * Indexed by PageBarGravity ordinal: 0 left, 1 centre, 2 right.
	 */
	private final LinearLayout[] sides = new LinearLayout[3];
	private final View divider;
	private View progress = null;
	private PageBarMenu menu = null;
	private OnBarMenuItemSelectedListener listener = null;
	/**
	 * Size in sp for text items, applied on each refresh.
	 */
	private int itemTextSize = 18;
	private int itemTextColor = Color.WHITE;

	public TitleBar(Context context) {
		this(context, null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		int[] gravities = { Gravity.LEFT, Gravity.CENTER, Gravity.RIGHT };
		for (int i = 0; i < 3; i++) {
			sides[i] = new LinearLayout(context);
			sides[i].setGravity(Gravity.CENTER_VERTICAL);
			// Each side wraps its width, fills the bar's height and is pinned in place by its
			// frame gravity.
			addView(sides[i], new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravities[i]));
		}
		divider = new View(context);
		divider.setBackgroundColor(Color.GRAY);
		// Added last, so it draws above the item containers.
		addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
	}

	/**
	 * Shows the menu's items in place of the earlier ones.
	 */
	public void setMenu(PageBarMenu menu) {
		this.menu = menu;
		// Always rebuilds, so every item's view is created anew.
		refresh(true);
	}

	public void setOnBarMenuItemSelectedListener(OnBarMenuItemSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Puts the items back with the current text size and colour; rebuild makes their views anew.
	 */
	public void refresh(boolean rebuild) {
		for (LinearLayout side : sides) {
			// Old views are removed first so that items moved or dropped from the menu do not
			// remain. A null menu leaves the bar empty.
			side.removeAllViews();
		}
		if (menu == null) {
			return;
		}
		for (Object o : menu.getItems()) {
			PageBarMenuEvent item = (PageBarMenuEvent) o;
			// Without rebuild the existing view is reused, and a view is created only for an item
			// that never had one.
			View v = (rebuild || item.view == null) ? item.createView(getContext()) : item.view;
			// Text size and colour are applied here and not stored by the items, so
			// setItemTextSize and setItemTextColor only show after a refresh.
			if (item instanceof PageBarTextItem) {
				((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
				((TextView) v).setTextColor(itemTextColor);
			}
			// Replaces any click listener already set on the view, including one on a custom view.
			v.setOnClickListener(this);
			// The ordinal of the item's gravity picks the container, and items keep their menu
			// order within each side.
			sides[item.gravity.ordinal()].addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public void setItemTextSize(int sp) {
		itemTextSize = sp;
	}

	public void setItemTextColor(int color) {
		itemTextColor = color;
	}

	public void setDividerVisible(boolean visible) {
		divider.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setItemsVisible(boolean visible) {
		for (LinearLayout side : sides) {
			// INVISIBLE keeps the containers' space, whereas the divider and the progress view use
			// GONE.
			side.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Places the progress view at the right end of the bar.
	 */
	public void setProgress(View view) {
		if (progress != null) {
			// The earlier progress view is removed before the new one is added, so passing null
			// just clears it.
			removeView(progress);
		}
		progress = view;
		if (view != null) {
			addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		}
	}

	public void setProgressVisible(boolean visible) {
		if (progress != null) {
			progress.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Views that the current menu did not make, such as views from an earlier menu, find no
		// item and are ignored.
		PageBarMenuEvent item = menu != null ? menu.findItem(v) : null;
		if (item != null && listener != null) {
			listener.onMenuItemSelected(getId(), item);
		}
	}
}
