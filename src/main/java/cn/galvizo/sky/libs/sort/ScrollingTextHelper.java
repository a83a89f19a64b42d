/*
 * Keeps parallel lists per header view and redraws each header's suffix mark and colour whenever
 * the sorted header or direction changes. addSortView registers a view and draws it unsorted.
 * setSortState and refresh redraw every header. onClick picks the next allowed state, redraws and
 * then reports it. The sorted header and its state live in sortedView and sortState, which all of
 * these share.
 */
package cn.galvizo.sky.libs.sort;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes header TextViews sort toggles. One header at a time is sorted: it takes the highlight
 * colour and an arrow mark (1 ascending ↑, 2 descending ↓); the others keep their normal colour and
 * the default mark. A tap on the sorted header flips its direction, a tap on another one sorts it
 * descending first; then the listener hears onSortChanged(view, state). The mode given with a view
 * names the states it may take (1 ascending, 2 descending, 3 both).
 */
public class ScrollingTextHelper implements View.OnClickListener {

	/**
	 * Indexed by sort state 1 or 2; state 0 uses defaultMark instead of the first entry.
	 */
	private static final String[] MARKS = { "", "↑", "↓" };

	/**
	 * Parallel lists: index i of each belongs to the i-th added view and holds its mode, the mark
	 * last appended to its text, and its text colour at registration.
	 */
	private List views = new ArrayList();
	private List modes = new ArrayList();
	private List marks = new ArrayList();
	private List normalColors = new ArrayList();

	private int highlightColor = 0xffff0000;
	private int normalColor = 0;
	private boolean normalColorSet = false;
	private String defaultMark = "";

	private TextView sortedView = null;
	/**
	 * 0 means no header is sorted; otherwise 1 or 2.
	 */
	private int sortState = 0;

	private OnSortChangeListener listener = null;

	public void setHighlightColor(int color) {
		this.highlightColor = color;
	}

	/**
	 * Colour of the headers that are not sorted; without it each keeps the colour it had.
	 */
	public void setNormalColor(int color) {
		this.normalColor = color;
		this.normalColorSet = true;
	}

	public void setDefaultMark(String mark) {
		this.defaultMark = mark;
	}

	public void addSortView(TextView view, int mode) {
		views.add(view);
		modes.add(mode);
		marks.add("");
		// Captured before show runs, so an unsorted header can return to its own colour when
		// setNormalColor was never called.
		normalColors.add(view.getCurrentTextColor());
		view.setOnClickListener(this);
		// Appends defaultMark and applies the normal colour right away, whatever the current sort
		// state is.
		show(views.size() - 1, 0);
	}

	/**
	 * Shows view as sorted in the given state (1 or 2) without telling the listener; any other state
	 * shows no header as sorted.
	 */
	public void setSortState(TextView view, int state) {
		if (state == 1 || state == 2) {
			sortedView = view;
			sortState = state;
		} else {
			sortedView = null;
			sortState = 0;
		}
		for (int i = 0; i < views.size(); i++) {
			// Compares by reference; with sortedView null no header matches, so all show state 0.
			show(i, views.get(i) == sortedView ? sortState : 0);
		}
	}

	/**
	 * Shows every header again with the current colours and marks.
	 */
	public void refresh() {
		// Reapplies the stored state, so marks and colours changed through the setters take
		// effect.
		setSortState(sortedView, sortState);
	}

	public void setOnSortChangeListener(OnSortChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Ignores clicks on views that were not registered.
		int i = views.indexOf(v);
		if (i < 0) {
			return;
		}
		int mode = ((Integer) modes.get(i)).intValue();
		int state;
		// The sorted header in state 2 goes to 1 and in state 1 back to 2; any other header starts
		// at 2.
		if (v == sortedView) {
			state = sortState == 2 ? 1 : 2;
		} else {
			state = 2;
		}
		// mode is a bit mask of allowed states, so a barred choice is swapped for the other one (3
		// - 2 = 1, 3 - 1 = 2). Example: mode 1 on an unsorted header turns 2 into 1; mode 2 on a
		// header already in 2 stays at 2 and is reported again. A mode allowing neither state
		// makes the click do nothing.
		if ((mode & state) == 0) {
			state = 3 - state;
			if ((mode & state) == 0) {
				return;
			}
		}
		TextView view = (TextView) v;
		// Only clicks reach the listener; calling setSortState directly stays silent.
		setSortState(view, state);
		if (listener != null) {
			listener.onSortChanged(view, state);
		}
	}

	private void show(int i, int state) {
		TextView view = (TextView) views.get(i);
		String text = view.getText().toString();
		String old = (String) marks.get(i);
		// Strips the mark this helper appended last time so marks do not pile up. If the text was
		// changed elsewhere and no longer ends with that mark, the whole text is kept.
		if (old.length() > 0 && text.endsWith(old)) {
			text = text.substring(0, text.length() - old.length());
		}
		String mark = state == 0 ? defaultMark : MARKS[state];
		marks.set(i, mark);
		view.setText(text + mark);
		if (state != 0) {
			view.setTextColor(highlightColor);
		} else {
			// Without setNormalColor, falls back to the colour captured when the view was added.
			view.setTextColor(normalColorSet ? normalColor : ((Integer) normalColors.get(i)).intValue());
		}
	}

}
