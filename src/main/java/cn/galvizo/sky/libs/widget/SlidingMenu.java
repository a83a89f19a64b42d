/*
 * Builds two layers in this RelativeLayout: a FrameLayout behind that holds the menus, and a
 * SlidingViewAbove over it that holds the content. SlidingViewAbove's items are 0 for the menu, 1
 * for the content and 2 for the secondary menu, and every show call, the state queries and
 * save/restore go through that index. On each size change, the menus are made behindOffset
 * narrower than this view and their widths are passed to the content layer. Before each move, only
 * the menu on the side being opened is made visible.
 */
package cn.galvizo.sky.libs.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * A menu behind the content: the content layer (SlidingViewAbove) slides right to show the menu,
 * or left to show a secondary menu if there is one. Its calls keep the short names SlidingHelper
 * and RestoreRunnable use: a(Activity, style) attaches it to the activity's window (style 0) or
 * content (style 1); a(animate) shows the menu, b(animate) the secondary menu, c(animate) the
 * content; c() shows the menu and b() the content, animated; d() tells whether a menu is showing,
 * e() whether it is the secondary one. When the slide goes idle the opened callback is told, when
 * a drag starts the closed callback (SlidingMenuPageListener); hardware layers are on while it
 * moves.
 */
public class SlidingMenu extends RelativeLayout {

	OpenedCallback openedListener;
	ClosedCallback closedListener;

	private FrameLayout behind;
	private SlidingViewAbove above;
	private View menu;
	private View secondaryMenu;
	/**
	 * Menus are this much narrower than the view; at density 2 it is 120 px, so on a 720 px width
	 * a menu is 600 px wide.
	 */
	private int behindOffset;

	public SlidingMenu(Activity activity) {
		this(activity, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The cast truncates: density 1.5 gives 90.
		behindOffset = (int) (60 * context.getResources().getDisplayMetrics().density);
		behind = new FrameLayout(context);
		// behind is added first so above draws over it.
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		above = new SlidingViewAbove(context);
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		above.addPageChangeCallback(new SlidingMenuPageListener(this));
		above.addPageChangeCallback(new SimplePageChangeListener() {
			private int layerType = View.LAYER_TYPE_NONE;

			public void onPageScrollStateChanged(int state) {
				// Hardware layers are used while dragging or settling, and none when idle.
				int type = state == ViewPager.SCROLL_STATE_IDLE ? View.LAYER_TYPE_NONE : View.LAYER_TYPE_HARDWARE;
				// layerType changes only when a menu and content exist, so a change skipped for
				// lack of them is tried again on the next state change.
				if (type != layerType && menu != null && getContent() != null) {
					layerType = type;
					// Posted rather than applied inside the scroll callback.
					post(new LayerTypeRunnable(SlidingMenu.this, type));
				}
			}
		});
	}

	/**
	 * Puts the menu in the activity: style 0 slides the whole window (its decor view's child),
	 * style 1 only the content area.
	 */
	public void a(Activity activity, int slideStyle) {
		ViewGroup parent;
		View content;
		// Style 0 moves the decor view's first child, the whole window content; style 1 moves only
		// the first child of the content area.
		if (slideStyle == 0) {
			parent = (ViewGroup) activity.getWindow().getDecorView();
			content = parent.getChildAt(0);
		} else {
			parent = (ViewGroup) activity.findViewById(android.R.id.content);
			// An empty content area gives no content, and the menu is added alone.
			content = parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
		}
		if (content != null) {
			// The view must leave its parent before it can go under the content layer.
			parent.removeView(content);
			setContent(content);
		}
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setContent(View view) {
		above.setContent(view);
	}

	public View getContent() {
		return above.getContent();
	}

	public void setMenu(View view) {
		if (menu != null) {
			behind.removeView(menu);
		}
		menu = view;
		// The menu sits on the left; the secondary menu on the right.
		behind.addView(view, menuParams(Gravity.LEFT));
	}

	public View getMenu() {
		return menu;
	}

	public void setSecondaryMenu(View view) {
		if (secondaryMenu != null) {
			behind.removeView(secondaryMenu);
		}
		secondaryMenu = view;
		behind.addView(view, menuParams(Gravity.RIGHT));
		requestLayout();
	}

	public View getSecondaryMenu() {
		return secondaryMenu;
	}

	private FrameLayout.LayoutParams menuParams(int gravity) {
		// Before layout the width is 0, so MATCH_PARENT is used until onSizeChanged sets the real
		// width.
		int width = getWidth() > 0 ? getWidth() - behindOffset : FrameLayout.LayoutParams.MATCH_PARENT;
		return new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT, gravity);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Example: w 720, offset 120, width 600; clamped to 0 for very narrow views.
		int width = Math.max(0, w - behindOffset);
		for (int i = 0; i < behind.getChildCount(); i++) {
			// The params are changed in place; the layout pass is requested below.
			behind.getChildAt(i).getLayoutParams().width = width;
		}
		// A side without a menu gets width 0.
		above.setMenuWidths(menu != null ? width : 0, secondaryMenu != null ? width : 0);
		// Posted so the new widths are laid out in a pass after the current one.
		post(new Runnable() {
			public void run() {
				behind.requestLayout();
			}
		});
	}

	/**
	 * 0: drag from the left edge only, 1: drag anywhere on the content, 2: no drag.
	 */
	public void setTouchModeAbove(int mode) {
		above.setTouchMode(mode);
	}

	public void setOnOpenedListener(OpenedCallback listener) {
		this.openedListener = listener;
	}

	public void setOnClosedListener(ClosedCallback listener) {
		this.closedListener = listener;
	}

	public void setOnDragStartListener(DragStartCallback listener) {
		above.setDragStartListener(listener);
	}

	public void setOnDragEndListener(DragEndCallback listener) {
		above.setDragEndListener(listener);
	}

	/** Shows the menu. */
	public void a(boolean animate) {
		showPage(0, animate);
	}

	/** Shows the secondary menu. */
	public void b(boolean animate) {
		showPage(2, animate);
	}

	/** Shows the content. */
	public void c(boolean animate) {
		showPage(1, animate);
	}

	/** Shows the menu, animated. */
	public void c() {
		a(true);
	}

	/** Shows the content, animated. */
	public void b() {
		c(true);
	}

	/** Whether a menu shows. */
	public boolean d() {
		// Item 1 is the content, so 0 or 2 means a menu shows.
		return above.getCurrentItem() != 1;
	}

	/** Whether the secondary menu shows. */
	public boolean e() {
		return above.getCurrentItem() == 2;
	}

	/** Shows the menu when the content shows, else the content. */
	public void toggle() {
		// From the secondary menu this also returns to the content.
		if (d()) {
			b();
		} else {
			c();
		}
	}

	private void showPage(int page, boolean animate) {
		// Visibility is set before the move, so the right menu is already showing as the content
		// slides.
		menuVisibility(page);
		above.setCurrentItem(page, animate);
	}

	/** Only the menu on the side being opened shows behind the content. */
	private void menuVisibility(int page) {
		if (menu != null) {
			// For item 0 or 1 the menu shows and the secondary menu is hidden; only item 2
			// reverses them.
			menu.setVisibility(page == 2 ? View.INVISIBLE : View.VISIBLE);
		}
		if (secondaryMenu != null) {
			secondaryMenu.setVisibility(page == 2 ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		// Only the current item is saved.
		state.item = above.getCurrentItem();
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Assumes the state is the SavedState written above.
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		// Restored without animation, and menu visibility is set to match.
		showPage(saved.item, false);
	}

	static class SavedState extends BaseSavedState {

		/**
		 * Required for reading a SavedState back from a Parcel.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		int item;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			// Read in the order writeToParcel writes: the super state first, then the item.
			item = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(item);
		}
	}

}
