/*
 * Base for bar items. It holds the id, menu index, gravity and background, and keeps the last view
 * built so later setters can update it in place. Bars call createView, which asks the subclass for
 * a view and applies the stored background to it.
 */
package cn.galvizo.sky.libs.bar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One bar item: its id, its position in the bar's menu and the view the bar made for it. Listeners
 * get the tapped item as the event.
 */
public abstract class PageBarMenuEvent {
	private final int itemId;
	/**
	 * Stays -1 until the item is added to a PageBarMenu.
	 */
	int index = -1;
	/**
	 * Null until createView runs. Setters check it to decide whether to update the view on screen.
	 */
	View view = null;
	int backgroundRes = 0;
	PageBarGravity gravity = PageBarGravity.LEFT;

	protected PageBarMenuEvent(int itemId) {
		this.itemId = itemId;
	}

	public int getItemId() {
		return itemId;
	}

	public int getIndex() {
		return index;
	}

	public View getView() {
		return view;
	}

	public void setBackgroundResource(int res) {
		backgroundRes = res;
		if (view != null) {
			view.setBackgroundResource(res);
		}
	}

	public void setGravity(PageBarGravity gravity) {
		this.gravity = gravity;
	}

	/**
	 * Makes the item's view; a view that is still in another bar is taken out of it first.
	 */
	View createView(Context context) {
		view = onCreateView(context);
		// Needed for subclasses that return the same view every time, since a view can have only
		// one parent.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		// A value of 0 means no background was chosen, so the view keeps its own.
		if (backgroundRes != 0) {
			view.setBackgroundResource(backgroundRes);
		}
		return view;
	}

	abstract View onCreateView(Context context);
}
