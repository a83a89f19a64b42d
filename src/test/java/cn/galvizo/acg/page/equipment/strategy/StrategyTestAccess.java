/*
 * Lets a test read and drive the strategy pages on top of a Module's page stack: the ZDLHPage list
 * and, once a row opens it, the current ZDLHDetailPage inside a ZDLHDetailHome pager. Every
 * accessor re-reads the stack, so it always follows whichever page is on top at the time of the
 * call.
 */
package cn.galvizo.acg.page.equipment.strategy;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.acg.R;
import cn.galvizo.sky.libs.module.Module;

/** Reaches the strategy list and detail pages that the tools tab opened, for EquipmentPagesTest. */
public class StrategyTestAccess {
	final Module module;

	public StrategyTestAccess(Module module) {
		this.module = module;
	}

	ZDLHPage list() {
		return (ZDLHPage) module.getPageStack().getTopPage().getPage();
	}

	public boolean listed() {
		// Also needs exactly three entries in the static pageDataList and more than one laid-out
		// row.
		return module.getPageStack().getTopPage().getPage() instanceof ZDLHPage && ZDLHPage.pageDataList.size() == 3
				&& list().listView != null && list().listView.getChildCount() > 1;
	}

	public String rowPrice(int position) {
		// Binds a fresh row through the adapter with no recycled view, so the price can be read
		// even for a row that is not on screen.
		return ((TextView) list().adapter.getView(position, null, list().listView).findViewById(R.id.zdlh_page_netvalue_list_item_price)).getText().toString();
	}

	/** A finger tap on the title of the position-th row. */
	public void tapRowTitle(int position) {
		View row = list().listView.getChildAt(position);
		View title = row.findViewById(R.id.zdlh_page_netvalue_list_item_title);
		// The point is two pixels in from the title's left edge and halfway down it; the row's top
		// is added because the title's own top is measured from its parent.
		float x = title.getLeft() + 2, y = row.getTop() + title.getTop() + title.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// DOWN and UP land at the same point 50 ms apart, well short of a long press, so the list
		// sees a plain tap.
		list().listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list().listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The detail page on top, else null. */
	ZDLHDetailPage detail() {
		Object top = module.getPageStack().getTopPage().getPage();
		// Null whenever the top page is not a ZDLHDetailHome; otherwise the pager's current page
		// is cast to ZDLHDetailPage.
		return top instanceof ZDLHDetailHome ? (ZDLHDetailPage) ((ZDLHDetailHome) top).pager.getCurrentPage() : null;
	}

	public boolean detailShown() {
		return detail() != null && detail().zxgButton != null;
	}

	public View zxgButton() {
		return detail().zxgButton;
	}

	public String buttonText() {
		return detail().zxgButton.getText().toString();
	}
}
