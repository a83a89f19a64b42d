package cn.galvizo.sky.libs.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * Drives the rows of a SwipeListView. Positions are counted from the first visible row. Dismissed
 * rows collapse; when the last collapse ends, their adapter positions go to removeListener
 * (highest first) and the rows get their heights back.
 */
public class SwipeDismissController implements SwipeActionHandler {

	static final int ANIMATION_TIME = 200;

	final SwipeListView list;
	IndexListener removeListener;
	int pendingAnimationCount;
	private final List<ChildOrderEntry> pendingDismisses = new ArrayList<ChildOrderEntry>();
	private final Map<View, Integer> heights = new HashMap<View, Integer>();
	private final Map<Integer, Integer> states = new HashMap<Integer, Integer>();

	public SwipeDismissController(SwipeListView list) {
		this.list = list;
	}

	private View row(int position) {
		return list.getChildAt(position);
	}

	public void setItemEnabled(int position, boolean isEnabled) {
		if (row(position) != null)
			row(position).setEnabled(isEnabled);
	}

	public void animateItem(int position, int translationX, boolean noAnimation) {
		View v = row(position);
		if (v == null)
			return;
		if (noAnimation)
			ViewHelper.setTranslationX(v, translationX);
		else
			ViewPropertyAnimator.animate(v).translationX(translationX).setDuration(ANIMATION_TIME);
	}

	public void setItemSelected(int position, boolean isSelected) {
		if (row(position) != null)
			row(position).setSelected(isSelected);
	}

	public void setItemChoice(int position, boolean isChecked) {
		list.setItemChecked(list.getFirstVisiblePosition() + position, isChecked);
	}

	public void setItemState(int position, boolean isChecked) {
		states.put(list.getFirstVisiblePosition() + position, isChecked ? 1 : 0);
	}

	public int getItemState(int position) {
		Integer state = states.get(list.getFirstVisiblePosition() + position);
		return state == null ? 0 : state;
	}

	public void moveItem(int position, float dX) {
		if (row(position) != null)
			ViewHelper.setTranslationX(row(position), dX);
	}

	public void dismissItems(int[] reverseSortedPositions) {
		for (int position : reverseSortedPositions) {
			View v = row(position);
			if (v == null)
				continue;
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			heights.put(v, lp.height);
			pendingDismisses.add(new ChildOrderEntry(this, list.getFirstVisiblePosition() + position, v));
			pendingAnimationCount++;
			ValueAnimator collapse = ValueAnimator.ofInt(v.getHeight(), 1).setDuration(ANIMATION_TIME);
			collapse.addUpdateListener(new HeightAnimatorUpdateListener(this, lp, v));
			collapse.addListener(new CollapseAnimatorListener(this, position));
			collapse.start();
		}
	}

	void finishPendingDismisses(int position) {
		Collections.sort(pendingDismisses);
		for (ChildOrderEntry entry : pendingDismisses) {
			if (removeListener != null)
				removeListener.onIndexChanged(entry.order);
			ViewHelper.setTranslationX(entry.view, 0);
			ViewGroup.LayoutParams lp = entry.view.getLayoutParams();
			lp.height = heights.remove(entry.view);
			entry.view.setLayoutParams(lp);
		}
		pendingDismisses.clear();
	}

	public void closeItem(int position) {
		animateItem(position, 0, false);
		setItemState(position, false);
	}

	public void openItem(int position) {
		if (row(position) == null)
			return;
		animateItem(position, -row(position).getWidth() / 2, false);
		setItemState(position, true);
	}

	public void openAll() {
		for (int i = 0; i < list.getChildCount(); i++)
			openItem(i);
	}

	public void closeAll() {
		for (int i = 0; i < list.getChildCount(); i++)
			closeItem(i);
	}

	public void resetItems() {
		for (int i = 0; i < list.getChildCount(); i++)
			moveItem(i, 0);
		states.clear();
	}

	public void clearPending() {
		pendingDismisses.clear();
		pendingAnimationCount = 0;
	}

	public void notifyChanged() {
		resetItems();
	}
}
