package cn.galvizo.sky.libs.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Holds one item view of a FlingGallery inside a scrollable container.
 */
class GalleryItem {
	private FrameLayout placeholder;
	private LinearLayout container;
	private View currentView;
	private FrameLayout parent;
	private int position;

	final FlingGallery gallery;

	public GalleryItem(FlingGallery gallery, int position, FrameLayout parent) {
		this.gallery = gallery;

		this.placeholder = null;
		this.container = null;
		this.currentView = null;

		this.position = position;
		this.parent = parent;

		this.placeholder = new FrameLayout(gallery.context);
		LinearLayout.LayoutParams paraF = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		this.placeholder.setLayoutParams(paraF);

		this.container = new LinearLayout(gallery.context);
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		this.container.setLayoutParams(para);

		this.parent.addView(container);
	}

	/**
	 * Removes the old view, then shows the adapter's view, or the empty placeholder when p is
	 * outside the first to last position. The old view (not the placeholder) goes back to getView for reuse. With no
	 * adapter, the old view is added again.
	 */
	public void loadView(int p) {
		if (currentView != null)
			container.removeView(currentView);

		if (gallery.adapter != null) {
			if (p >= gallery.getFirstPosition()
					&& p <= gallery.getLastPosition())
				currentView = gallery.adapter.getView(p, currentView == placeholder ? null : currentView, container);
			else
				currentView = placeholder;
		}

		if (currentView != null) {
			container.addView(currentView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		}
	}

	public void scrollItem(int wi, int hi, int p) {
		// The shared drag offset plus this slot's offset from the current index p, so all three
		// items scroll together.
		container.scrollTo(wi + gallery.getViewOffset(position, p), hi);
	}

	public int getScrollX() {
		return container.getScrollX();
	}

	public void requestFocus() {
		container.requestFocus();
	}
}
