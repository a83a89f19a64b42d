/*
 * Exercises three widgets on plain Robolectric views: SectionedListAdapter's flat positions with
 * SectionItemClickListener, a SwipeMenuListView row menu opened by a drag, and ConfirmDialog with
 * both listener styles. Every callback appends to calls, and the assertions compare its string
 * form.
 */
package cn.galvizo.acg.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListWidgetsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final List<String> calls = new ArrayList<String>();

	/**
	 * A ListView creates its row views only during layout, so this fixed 480x800 pass is needed
	 * before getChildAt returns rows.
	 */
	private static void layout(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
			View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	@Test
	public void sectionedRowsClickAsSectionAndPositionAndHeadersDoNot() {
		ListView list = new ListView(context);
		// two sections: header, 2 items, header, 1 item
		list.setAdapter(new SectionedListAdapter() {
			public int getSectionCount() { return 2; }
			public int getItemCount(int section) { return section == 0 ? 2 : 1; }
			public Object getChild(int section, int position) { return section + ":" + position; }
			public long getChildId(int section, int position) { return section * 10 + position; }
			public View getSectionHeaderView(int section, View convertView, ViewGroup parent) { return new TextView(context); }
			public View getItemView(int section, int position, View convertView, ViewGroup parent) { return new TextView(context); }
		});
		list.setOnItemClickListener(new SectionItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int section, int position, long id) {
				calls.add(section + ":" + position);
			}
		});
		assertEquals(5, list.getAdapter().getCount());
		// Rows 0 and 3 are headers and must add nothing; rows 1, 2 and 4 map to section 0 items 0
		// and 1 and section 1 item 0.
		for (int row = 0; row < 5; row++) list.performItemClick(null, row, row);
		assertEquals("[0:0, 0:1, 1:0]", calls.toString());
		// getItem on a flat position goes through getChild, here getChild(1, 0).
		assertEquals("1:0", list.getAdapter().getItem(4));
	}

	@Test
	public void aLeftSwipeOpensTheRowMenuAndItsButtonReportsTheRow() {
		SwipeMenuListView list = new SwipeMenuListView(context);
		list.setMenuCreator(new SwipeMenuCreator() {
			public void create(SwipeMenu menu) {
				SwipeMenuItem delete = new SwipeMenuItem(context);
				delete.setTitle("删除");
				// The menu is 90 wide, which is how far the row scrolls when open.
				delete.setWidth(90);
				menu.addMenuItem(delete);
			}
		});
		list.setOnMenuItemClickListener(new SwipeMenuItemClickListener() {
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				calls.add(position + "/" + index + "/" + menu.getMenuItems().size());
				return false;
			}
		});
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
		layout(list);
		ViewGroup row = (ViewGroup) list.getChildAt(1);
		float y = row.getTop() + row.getHeight() / 2f;
		// Down at x 400 and a move to 300 is a 100-pixel drag left on the second row, yet the row
		// opens by the menu width, 90, not by the drag distance.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 300, y, 0));
		assertEquals(90, row.getScrollX());
		// Only the touched row opens; the first row stays at 0.
		assertEquals(0, list.getChildAt(0).getScrollX());

		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		// The button clicked above is the first child of the row's second child; the callback gets
		// row 1, button index 0 and a menu of 1 item, and with false returned the row scrolls back
		// to 0.
		assertEquals("[1/0/1]", calls.toString());
		assertEquals(0, row.getScrollX());
	}

	@Test
	public void confirmDialogHandsEachButtonToItsListener() {
		ConfirmDialog dialog = new ConfirmDialog(context, new ConfirmDialogListener() {
			public void onConfirm(ConfirmDialog d) { calls.add("confirm"); d.cancel(); }
			public void onCancel(ConfirmDialog d) { calls.add("cancel"); d.cancel(); }
		});
		dialog.show();
		// The setters run after show(), and the new texts are then found in the shown window's
		// views.
		dialog.setMessage("是否更新?");
		dialog.setConfirmText("立即登录");
		TextView confirm = findText(dialog.getWindow().getDecorView(), "立即登录");
		assertTrue(findText(dialog.getWindow().getDecorView(), "是否更新?") != null);
		confirm.performClick();
		// The cancel button keeps its default label while the confirm label was replaced.
		findText(dialog.getWindow().getDecorView(), "取消").performClick();
		assertEquals("[confirm, cancel]", calls.toString());

		ConfirmDialog old = new ConfirmDialog(context, new ConfirmDialog.OnButtonClickListener() {
			public void onOKClick() { calls.add("ok"); }
			public void onNoClick() { calls.add("no"); }
		});
		old.show();
		findText(old.getWindow().getDecorView(), "确定").performClick();
		// Index 2 because confirm and cancel came first; this old-style listener does not cancel
		// the dialog itself, yet after OK the dialog is no longer showing.
		assertEquals("ok", calls.get(2));
		assertTrue(!old.isShowing());
	}

	/**
	 * Depth-first search of the view tree, in child order, for the first TextView whose text
	 * equals text; null if none.
	 */
	private static TextView findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
