/*
 * Keeps a PageBarMenu of items and one tab view per item in a weighted row, and highlights the
 * item whose own index equals currentItem, whatever its position in the row. The styling fields
 * are applied only when styleItem runs, which happens from addItemView, setCurrentItem and
 * refreshMenu, so a setter called after the tabs exist shows only after one of those runs. A tap
 * maps the view back to its item through the menu, lets the veto listener cancel it, moves the
 * highlight, then informs up to three independent listeners.
 */
package cn.galvizo.sky.libs.bar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Horizontal strip of tabs of equal width. The selected tab gets the slider background and the
 * selected text colour. A tap asks the will-select listener first, then selects the tab and tells
 * the selection listener; setCurrentItem only moves the highlight.
 */
public class ToolBar extends LinearLayout implements View.OnClickListener {
	/**
	 * Owns the items; refreshMenu rebuilds the tab views from it, and onClick looks the tapped
	 * view up in it.
	 */
	private final PageBarMenu barMenu = new PageBarMenu();
	/**
	 * Matched against PageBarMenuEvent.getIndex(); with the default 0, the item of index 0 starts
	 * highlighted.
	 */
	private int currentItem = 0;
	private int itemTextSize = 15;
	private int itemTextColor = Color.DKGRAY;
	/**
	 * Zero means there is no separate selected colour, so a selected tab keeps itemTextColor.
	 */
	private int itemSelectedTextColor = 0;
	private final int[] itemPadding = new int[4];
	/**
	 * Zero means the selected tab keeps the item's own backgroundRes.
	 */
	private int sliderRes = 0;
	private boolean dividerEnabled = false;
	private int dividerColor = Color.LTGRAY;
	private int dividerWidth = 1;
	private PageBarMenuListener menuListener = null;
	private OnItemSelectedListener itemListener = null;
	private OnBarMenuSelectedListener changeListener = null;
	private OnBarMenuWillSelectedListener willListener = null;

	public ToolBar(Context context) {
		this(context, null);
	}

	public ToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void addItem(PageBarMenuEvent item) {
		barMenu.addItem(item);
	}

	/**
	 * Adds the tab view of an item already added with addItem.
	 */
	public void addItemView(PageBarMenuEvent item) {
		View v = item.createView(getContext());
		v.setOnClickListener(this);
		// Width 0 with weight 1 gives every tab an equal share of the bar's width.
		addView(v, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		styleItem(item);
	}

	/**
	 * Makes every tab view anew from the menu.
	 */
	public void refreshMenu() {
		removeAllViews();
		// The divider settings are read only here, so divider setters show after the next
		// refreshMenu; the drawable's intrinsic width is the gap drawn between tabs.
		GradientDrawable d = new GradientDrawable();
		d.setColor(dividerColor);
		d.setSize(dividerWidth, 1);
		setDividerDrawable(d);
		setShowDividers(dividerEnabled ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
		for (Object item : barMenu.getItems()) {
			addItemView((PageBarMenuEvent) item);
		}
	}

	public PageBarMenu getBarMenu() {
		return barMenu;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// Only restyles the tabs and reports to no listener; an index that no item has leaves
		// every tab unselected.
		currentItem = index;
		for (Object item : barMenu.getItems()) {
			styleItem((PageBarMenuEvent) item);
		}
	}

	private void styleItem(PageBarMenuEvent item) {
		View v = item.getView();
		// An item that was added by addItem but has no view yet is skipped.
		if (v == null) {
			return;
		}
		boolean selected = item.getIndex() == currentItem;
		// Example: with sliderRes set and currentItem 2, the item of index 2 gets sliderRes and
		// every other item gets its own backgroundRes.
		v.setBackgroundResource(selected && sliderRes != 0 ? sliderRes : item.backgroundRes);
		if (item instanceof PageBarTextItem) {
			// The view of a PageBarTextItem is cast to TextView, so it must be one.
			TextView tv = (TextView) v;
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
			tv.setTextColor(selected && itemSelectedTextColor != 0 ? itemSelectedTextColor : itemTextColor);
			tv.setPadding(itemPadding[0], itemPadding[1], itemPadding[2], itemPadding[3]);
		}
	}

	@Override
	public void onClick(View v) {
		PageBarMenuEvent item = barMenu.findItem(v);
		// A tap on a view the menu does not know is ignored, and a will-select listener that
		// returns true vetoes the change, so nothing is selected or reported.
		if (item == null || (willListener != null && willListener.onBeforeChangeMenuEvent(getId(), item))) {
			return;
		}
		// Read before setCurrentItem, so the change listener gets the previously selected item and
		// then the new one.
		PageBarMenuEvent old = barMenu.getItem(currentItem);
		setCurrentItem(item.getIndex());
		if (menuListener != null) {
			menuListener.onMenuSelected(item.getIndex(), item);
		}
		if (itemListener != null) {
			itemListener.onItemSelected(item.getIndex(), item);
		}
		if (changeListener != null) {
			changeListener.onChanged(old, item);
		}
	}

	public void setItemTextSize(int sp) {
		itemTextSize = sp;
	}

	public void setItemTextColor(int color) {
		itemTextColor = color;
	}

	public void setItemSelectedTextColor(int color) {
		itemSelectedTextColor = color;
	}

	public void setItemPadding(int left, int top, int right, int bottom) {
		itemPadding[0] = left;
		itemPadding[1] = top;
		itemPadding[2] = right;
		itemPadding[3] = bottom;
	}

	public void setSliderBackgroundResource(int res) {
		sliderRes = res;
	}

	public void setDividerEnabled(boolean enabled) {
		dividerEnabled = enabled;
	}

	public void setDividerColor(int color) {
		dividerColor = color;
	}

	public void setDividerWidth(int width) {
		dividerWidth = width;
	}

	/**
	 * The three overloads fill three separate slots, so setting one listener does not replace the
	 * others; on a tap the set ones are called in the order menu, item, change.
	 */
	public void setOnBarMenuSelectedListener(PageBarMenuListener listener) {
		menuListener = listener;
	}

	public void setOnBarMenuSelectedListener(OnItemSelectedListener listener) {
		itemListener = listener;
	}

	public void setOnBarMenuSelectedListener(OnBarMenuSelectedListener listener) {
		changeListener = listener;
	}

	public void setOnBarMenuWillSelectedListener(OnBarMenuWillSelectedListener listener) {
		willListener = listener;
	}
}
