/*
 * Measures a text view after layout and sends its width to page.widthHandler as message 300101.
 * The handler then resizes the header.
 */
package cn.galvizo.acg.page.buyclub;

import android.os.Message;
import android.view.ViewTreeObserver;
import android.widget.TextView;

class GroupHeaderWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	public GroupHeaderWidthLayoutListener(GroupHeaderPage page, TextView widthView) {
		this.page = page;
		this.widthView = widthView;
	}

	final GroupHeaderPage page;
	
	private final TextView widthView;
	
	@Override
	public void onGlobalLayout() {
		// The listener removes itself first, so the width is measured and sent only once, after
		// the first layout pass.
		widthView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int width = widthView.getWidth();
		Message m = page.widthHandler.obtainMessage(300101, width, 0);
		page.widthHandler.sendMessage(m);
	}

};
