/*
 * Composite element that passes layout, drawing, touch and setup calls to an ordered list of child
 * elements and merges their answers. measure gives every child the whole client area and then
 * takes that area as its own bounds, so all children overlap one rectangle. getLinePoints merges
 * the children's ranges into fields that getRangeMin and getRangeMax read later. Boolean queries
 * and touch handlers stop at the first child that answers yes, so list order sets priority.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import cn.galvizo.sky.libs.chart.ChartView;

import java.util.ArrayList;
import java.util.List;

public class ChartGroup extends ChartElement {

	/**
	 * Holds ChartElement instances in insertion order, and every read casts, so only ChartElement
	 * objects may be added, including through getChildren.
	 */
	private List children = new ArrayList();

	/**
	 * Merged range of the visible children from the last getLinePoints call; zero until then and
	 * again after clearChildren.
	 */
	private float rangeMin = 0f;
	private float rangeMax = 0f;

	@Override
	public RectF measure(RectF clientArea) {

		for (int i = 0; i < this.children.size(); i++) {
			ChartElement ele = (ChartElement) this.children.get(i);

			// 子元素使用自身边距, 否则沿用组的边距
			if (ele.isEnabled()) {
				ele.setMargins(ele.marginLeft, ele.marginTop, ele.marginRight, ele.marginBottom);
			} else {
				ele.setMargins(this.marginLeft, this.marginTop, this.marginRight, this.marginBottom);
			}

			// Each child is measured against the full client area, not a slice of it, and its
			// returned rectangle is ignored.
			ele.measure(clientArea);
		}

		this.left = clientArea.left;
		this.right = clientArea.right;
		this.top = clientArea.top;
		this.bottom = clientArea.bottom;

		return clientArea;
	}

	@Override
	public float[] getLinePoints() {
		int validCounter = 0;

		for (int i = 0; i < this.children.size(); i++) {

			ChartElement element = (ChartElement) this.children.get(i);

			// A child's getLinePoints runs even when the child is hidden, so any state it updates
			// inside the call still changes; only the visibility test decides whether the result
			// counts.
			float[] range = element.getLinePoints();

			if (range != null && element.isVisible()) {

				// The first counted range sets both ends and later ones can only widen them; child
				// ranges [5, 20] and [2, 15] merge to [2, 20].
				if (validCounter == 0) {
					this.rangeMin = range[0];
					this.rangeMax = range[1];
				} else {
					if (this.rangeMin > range[0]) {
						this.rangeMin = range[0];
					}
					if (this.rangeMax < range[1]) {
						this.rangeMax = range[1];
					}
				}

				validCounter++;
			}
		}

		// If no visible child returns a range, the fields keep their earlier values, so the result
		// is the last merged range, or zeros after clearChildren.
		return new float[] { this.rangeMin, this.rangeMax };
	}

	@Override
	public void draw(Canvas canvas) {
		for (int i = 0; i < this.children.size(); i++) {
			// Hidden children are skipped here, but layout, setBounds and the other forwarding
			// methods still reach them.
			if (((ChartElement) this.children.get(i)).isVisible()) {
				((ChartElement) this.children.get(i)).draw(canvas);
			}
		}
	}

	@Override
	public void layout(RectF bounds) {
		for (int i = 0; i < this.children.size(); i++) {
			((ChartElement) this.children.get(i)).layout(bounds);
		}
	}

	public void clearChildren() {
		this.children.clear();

		this.rangeMin = 0f;
		this.rangeMax = 0f;
	}

	public float getRangeMax() {
		return this.rangeMax;
	}

	public float getRangeMin() {
		return this.rangeMin;
	}

	public void addChild(ChartElement child) {
		this.children.add(child);
	}

	@Override
	public void setBounds(float left, float top, float right, float bottom) {
		super.setBounds(left, top, right, bottom);
		for (int i = 0; i < this.children.size(); i++) {
			((ChartElement) this.children.get(i)).setBounds(left, top, right, bottom);
		}
	}

	@Override
	public boolean shouldInterceptTouch(MotionEvent event) {
		boolean flag = false;

		// Children after the first one that intercepts are never asked; onFling and onTouchDown
		// use the same rule.
		for (int i = 0; i < this.children.size(); i++) {
			if (((ChartElement) this.children.get(i)).shouldInterceptTouch(event)) {
				flag = true;
				break;
			}
		}

		return flag;
	}

	@Override
	public void onSingleTap(MotionEvent event) {
		// Every child receives the tap, and none can stop it reaching the others.
		for (int i = 0; i < this.children.size(); i++) {
			((ChartElement) this.children.get(i)).onSingleTap(event);
		}
	}

	@Override
	public boolean onFling(MotionEvent startEvent) {
		boolean flag = false;

		for (int i = 0; i < this.children.size(); i++) {
			if (((ChartElement) this.children.get(i)).onFling(startEvent)) {
				flag = true;
				break;
			}
		}

		return flag;
	}

	@Override
	public boolean onTouchDown(MotionEvent event) {

		boolean flag = false;

		for (int i = 0; i < this.children.size(); i++) {
			if (((ChartElement) this.children.get(i)).onTouchDown(event)) {
				flag = true;
				break;
			}
		}

		return flag;
	}

	@Override
	public void setChart(ChartView chart) {
		// super is not called, so only the children receive the chart.
		for (int i = 0; i < this.children.size(); i++) {
			((ChartElement) this.children.get(i)).setChart(chart);
		}
	}

	@Override
	public boolean isLeftEnabled() {
		boolean flag = false;

		for (int i = 0; i < this.children.size(); i++) {
			if (((ChartElement) this.children.get(i)).isLeftEnabled()) {
				flag = true;
				break;
			}
		}

		return flag;
	}

	@Override
	public boolean isRightEnabled() {
		boolean flag = false;

		for (int i = 0; i < this.children.size(); i++) {
			if (((ChartElement) this.children.get(i)).isRightEnabled()) {
				flag = true;
				break;
			}
		}

		return flag;
	}

	@Override
	public int getLeftPadding() {
		int width = 0;

		// Uses the padding of the first child with its left side enabled, or 0 if there is none;
		// later enabled children are not read.
		for (int i = 0; i < this.children.size(); i++) {
			if (((ChartElement) this.children.get(i)).isLeftEnabled()) {
				width = ((ChartElement) this.children.get(i)).getLeftPadding();
				break;
			}
		}

		return width;
	}

	@Override
	public int getRightPadding() {
		int width = 0;

		for (int i = 0; i < this.children.size(); i++) {
			if (((ChartElement) this.children.get(i)).isRightEnabled()) {
				width = ((ChartElement) this.children.get(i)).getRightPadding();
				break;
			}
		}

		return width;
	}

	@Override
	public void setVisible(boolean visible) {
		for (int i = 0; i < this.children.size(); i++) {
			((ChartElement) this.children.get(i)).setVisible(visible);
		}
	}

	@Override
	public boolean isVisible() {
		// Visibility is stored only in the children: the group counts as visible when any child
		// is, so an empty group is never visible.
		boolean flag = false;

		for (int i = 0; i < this.children.size(); i++) {
			if (((ChartElement) this.children.get(i)).isVisible()) {
				flag = true;
				break;
			}
		}

		return flag;
	}

	/**
	 * Returns the live list, so changes made through it change the group directly.
	 */
	public List getChildren() {
		return this.children;
	}

	@Override
	public void setMargins(float marginLeft, float marginTop, float marginRight, float marginBottom) {
		// Stores the margins on the group only; measure later copies them to children that are not
		// enabled.
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;
		this.marginRight = marginRight;
		this.marginBottom = marginBottom;
	}

}
