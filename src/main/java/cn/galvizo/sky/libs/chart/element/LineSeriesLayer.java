/*
 * Plots a series of floats as a line over a sliding window of visibleCount points starting at
 * offset, optionally filling the area beneath the line. xOf and yOf turn indices and values into
 * pixels using xStep and yScale. layout computes those two from the bounds set by measure and from
 * the range set by onOffsetChanged and onScaleChanged, or by getLinePoints. The working order is
 * therefore measure, then range, then layout, then draw. NaN values, and values that fail the
 * baseline test, break segments, while touches map an x position to a data index that is handed to
 * the filter.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class LineSeriesLayer extends ChartElement {
	/**
	 * Holds boxed Floats; NaN entries mark gaps in the line.
	 */
	private List values = new ArrayList();
	private int visibleCount = 0;
	private float xStep = 0;
	private float minValue = 0;
	private float maxValue = 0;
	private float yScale = 0;
	private boolean touched = false;
	/**
	 * Window-relative column from the last touch, or -1 when nothing is selected.
	 */
	private int selectedIndex = -1;
	private int lineWidth2 = 2;
	private int pointStyle = 1;
	private int baseColor = Color.GRAY;
	private int offset = 0;
	/**
	 * With aboveBaseline true a value counts only if it is at least baseline; with false it must
	 * be strictly greater.
	 */
	private float baseline = -2.1474836E09F;
	private boolean aboveBaseline = true;
	private float upperBound = 2.1474836E09F;
	private boolean upperBoundEnabled = true;

	private boolean dirty = false;
	private int layoutState = 0;
	private boolean fillArea = false;
	private int fillColor = 0x214690EF;

	@Override
	public RectF measure(RectF viewport) {
		getPaint().setColor(color);
		getPaint().setStrokeWidth(lineWidth2);
		getPaint().setAntiAlias(true);

		left = viewport.left;
		right = viewport.right;

		top = viewport.top;
		bottom = viewport.bottom;

		return new RectF(left, top, right, bottom);
	}

	@Override
	public float[] getLinePoints() {

		int size;
		// The window end is clipped to the list size: size 10, offset 8 and visibleCount 5 stop
		// the scan at index 10.
		int total = this.offset + visibleCount;
		if (total > values.size())
			size = values.size();
		else
			size = this.offset + visibleCount;
		int index = 0;
		// This local shadows the field and means no qualifying value has been seen yet; the first
		// one seeds both min and max.
		boolean dirty = true;

		if (aboveBaseline) {

			for (index = offset; index < size; index++) {
				float value = (Float) values.get(index);

				if (value < baseline || Float.isNaN(value))
					continue;

				if (dirty) {
					// The scan writes the minValue and maxValue fields, so yOf uses this range
					// until it is set again.
					minValue = value;
					maxValue = value;
					dirty = false;
					continue;
				}

				if (minValue > value)
					minValue = value;

				if (maxValue < value)
					maxValue = value;
			}

			// Returns null for an empty window or one whose values are all NaN or filtered out.
			if (dirty) {
				// none of values qualifies
				
				return null;
			} else {
				// Values 3, NaN, 7 and 1, all past the baseline, return {1, 7}.
				return new float[] { minValue, maxValue };
			}

		} else {

			for (index = offset; index < size; index++) {
				float value = (Float) values.get(index);

				if (value <= baseline || Float.isNaN(value))
					continue;

				if (dirty) {
					minValue = value;
					maxValue = value;
					dirty = false;
					continue;
				}

				if (minValue > value)
					minValue = value;

				if (maxValue < value)
					maxValue = value;
			}
			if (dirty) {
				// none of values qualifies
				return null;
			} else {
				return new float[] { minValue, maxValue };
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		int totalCount = values.size();

		if (aboveBaseline) {
			Path path = null;
			// The fill outline starts at the bottom-left corner of the inner area.
			if (this.fillArea) {
				path = new Path();
				path.moveTo(xOf(0), bottom - marginBottom);
			}
			int index = 0;
			int step = 1;
			float xS = -9999;
			float yS = -9999;

			// visibleCount points make visibleCount - 1 segments, and each segment is started from
			// its left point.
			for (index = this.offset; index < totalCount
					&& (index - this.offset < visibleCount - 1); index++) {
				// The painter may restyle the paint for each index; in this branch the color is
				// then set to this.color before the segment is drawn.
				if (this.painter != null)
					this.painter.applyStyle(this.getPaint(), index);

				float xi = xOf(index - this.offset);

				// The last value has no successor, so no segment starts from it.
				if (index < 0 || index >= totalCount - 1) {
					continue;
				}

				Float yi = Float.NaN;

				yi = (Float) values.get(index);

				Float yj = Float.NaN;
				step = 1;

				// find next qualified value
				while (index + step < values.size()) {
					yj = (Float) values.get(index + step);
					// Float.equals compares bit patterns with NaN made canonical, so it detects
					// NaN where == would not.
					if (yj.equals(Float.NaN))
						step++;
					else
						break;
				}

				// don't draw line segment connected to unqualified value
				if (yj.equals(Float.NaN)) {
					// Trailing NaNs leave no value to connect to, so no segment is drawn.
					continue;
				}

				// skip the unqualified values in between
				index += step - 1;
				// The negated comparison also rejects a NaN yi.
				if (!(yi >= baseline) || !(yj >= baseline))
					continue;

				getPaint().setStrokeWidth(lineWidth2);
				this.getPaint().setColor(this.color);
				// xS and yS remember the end of the last segment drawn, so the fill outline can be
				// closed there.
				xS = xi + xStep * step;
				yS = yOf(yj.floatValue());
				canvas.drawLine(xi, yOf(yi), xi + xStep * step,
						yOf(yj.floatValue()), this.getPaint());

				// The fill path collects only segment starts; the final end point is added after
				// the loop.
				if (path != null)
					path.lineTo(xi, yOf(yi));

			}

			if ((this.fillArea) && (path != null)) {
				// Values still at -9999 mean no segment was drawn, so the outline does not get a
				// final edge.
				if ((xS != -9999) && (yS != -9999)) {
					path.lineTo(xS, yS);
					path.lineTo(xS, bottom - marginBottom);
				}
				if (!path.isEmpty()) {
					getPaint().setColor(this.fillColor);
					getPaint().setStrokeWidth(1);
					getPaint().setStyle(Paint.Style.FILL);
					// close joins the outline back to the bottom-left start, giving the region
					// under the line.
					path.close();
					canvas.drawPath(path, getPaint());
				}
			}

		} else {

			Path path = null;
			if (this.fillArea) {
				path = new Path();
				path.moveTo(xOf(0), bottom - marginBottom);
			}
			int index = 0;
			int step = 1;
			float xS = -9999;
			float yS = -9999;

			for (index = this.offset; index < totalCount
					&& (index - this.offset < visibleCount - 1); index++) {
				if (this.painter != null)
					this.painter.applyStyle(this.getPaint(), index);

				float xi = xOf(index - this.offset);

				if (index < 0 || index >= totalCount - 1) {
					continue;
				}

				Float yi = Float.NaN;

				yi = (Float) values.get(index);

				Float yj = Float.NaN;
				step = 1;

				// find next qualified value
				while (index + step < values.size()) {
					yj = (Float) values.get(index + step);
					if (yj.equals(Float.NaN))
						step++;
					else
						break;
				}

				// don't draw line segment connected to unqualified value
				if (yj.equals(Float.NaN)) {
					continue;
				}

				// skip the unqualified values in between
				index += step - 1;
				// In this branch a value must lie strictly above the baseline.
				if (!(yi > baseline) || !(yj > baseline))
					continue;
				getPaint().setStrokeWidth(lineWidth2);
				xS = xi + xStep * step;
				yS = yOf(yj.floatValue());
				canvas.drawLine(xi, yOf(yi), xi + xStep * step,
						yOf(yj.floatValue()), this.getPaint());

				if (path != null)
					path.lineTo(xi, yOf(yi));

			}

			if ((this.fillArea) && (path != null)) {
				if ((xS != -9999) && (yS != -9999)) {
					path.lineTo(xS, yS);
					path.lineTo(xS, bottom - marginBottom);
				}
				if (!path.isEmpty()) {
					getPaint().setColor(this.fillColor);
					getPaint().setStrokeWidth(1);
					getPaint().setStyle(Paint.Style.FILL);
					path.close();
					canvas.drawPath(path, getPaint());
				}
			}
		}
	}

	public void setFillArea(boolean flag) {
		this.fillArea = flag;
	}

	public void setFillColor(int color) {
		this.fillColor = color;
	}

	public void setLineWidth2(int width) {
		this.lineWidth2 = width;
	}

	public void setPointStyle(int pointStyle) {
		this.pointStyle = pointStyle;
	}

	public void setBaseline(float baseline, boolean aboveBaseline) {
		this.baseline = baseline;
		this.aboveBaseline = aboveBaseline;
	}

	private int indexOf(float x) {
		// The inverse of xOf, truncated toward zero: left 0, marginLeft 10, xStep 20 and x 75 give
		// index 3.
		return (int) ((x - left - marginLeft) / xStep);
	}

	private float xOf(int index) {
		return left + marginLeft + xStep * index;
	}

	private float yOf(float value) {
		// Larger values sit higher: bottom 500, marginBottom 20, minValue 10, yScale 2 and a value
		// of 60 give 500 - 100 - 20 = 380.
		return bottom - yScale * (value - minValue) - marginBottom;
	}

	public PointF getPoint(int index) {
		PointF point = new PointF();
		// An index before the window is drawn at the first column; the y position is still taken
		// from the index's own value.
		point.x = xOf(index - this.offset < 0 ? 0 : index - this.offset);
		point.y = yOf(this.getValue(index));

		return point;
	}

	@Override
	public void layout(RectF viewport) {
		// visibleCount points span the inner width: width 600 and visibleCount 7 give xStep 100.
		// This is float division, so a visibleCount of 1 gives an infinite step instead of an
		// exception.
		xStep = (right - left - marginLeft - marginRight) / (visibleCount - 1);
		// Inner height 400 over a range of 10 to 110 gives 4 px per unit; equal min and max give
		// an infinite scale.
		yScale = (bottom - top - marginTop - marginBottom)
				/ (maxValue - minValue);
	}

	public void setValue(int index, float value) {
		// Replaces a value in range, appends when index equals the size, and ignores any other
		// index.
		if (index >= 0 && index <= values.size() - 1) {
			values.set(index, value);
		} else if (index == values.size()) {
			this.addValue(value);
		}
	}

	public void addValue(float value) {
		values.add(value);
	}

	public float getValue(int index) {
		// The list's bounds check applies, so an index out of range throws.
		return (Float) values.get(index);
	}

	@Override
	public void onLayoutChanged(int layoutChange) {
		// The argument is a shift relative to the current offset, and it goes through the clamp in
		// onIndexChanged: count 100, visibleCount 30, offset 65 and a shift of 10 end at 70.
		this.onIndexChanged(offset + layoutChange);
	}

	@Override
	public void onIndexChanged(int offset) {

		// An empty series always resets the offset to 0.
		if (getCount() <= 0)
			this.offset = 0;
		else {

			// Clamps the offset to the range 0 to count - visibleCount. If visibleCount exceeds
			// count, that upper bound is negative and the zero wins.
			if (offset < 0) {
				this.offset = 0;
			} else if (offset > this.getCount() - visibleCount)
				this.offset = Math.max(0, this.getCount() - visibleCount);
			else {
				this.offset = offset;
			}
		}
	}

	@Override
	public void onStyleChanged(int visibleCount) {
		// at = 1 anchors the window to the newest values.
		this.setVisibleCountAt(visibleCount, 1);
	}

	public void setVisibleCountAt(int visibleCount, int at) {
		// With no data the size is stored, but layoutState stays 0, so the first call with data
		// still positions the window.
		if (getCount() <= 0) {
			this.visibleCount = visibleCount;
			this.offset = 0;
		} else {
			// The first sizing with data places the window: count 100 and visibleCount 30 with at
			// = 1 give offset 70; any other at starts at 0.
			if (layoutState == 0) {
				layoutState = 1;
				this.offset = 0;

				if (at == 1 && getCount() > visibleCount) {
					this.offset = getCount() - visibleCount;
				}

				this.visibleCount = visibleCount;
			} else {
				// Later resizes keep the window's right edge in place.
				if (getCount() > visibleCount) {
					if (visibleCount < this.visibleCount) {
						// Shrinking from 50 to 30 at offset 50 moves the offset to 70, so the
						// window still ends at 100.
						this.offset += this.visibleCount - visibleCount;
						if (this.offset > this.getCount() - visibleCount)
							this.offset = this.getCount() - visibleCount;
					} else if (visibleCount > this.visibleCount) {
						// Growing from 50 to 60 at offset 50 moves it back to 40, not below 0.
						this.offset -= visibleCount - this.visibleCount;
						if (offset < 0) {
							this.offset = 0;
						}
					}
				} else {
					// When the whole series fits, the window starts at 0.
					this.offset = 0;
				}

				this.visibleCount = visibleCount;
			}
		}
	}

	public int getCount() {
		return values.size();
	}

	public float getLastValue() {
		// An empty series reports 0.
		return this.getCount() > 0 ? this.getValue(getCount() - 1) : 0;
	}

	@Override
	public void onScaleChanged(float maxValue) {
		// The new maximum reaches yScale only at the next layout; the same holds for
		// onOffsetChanged.
		this.maxValue = maxValue;
	}

	@Override
	public void onOffsetChanged(float minValue) {
		this.minValue = minValue;
	}

	@Override
	public void onInit() {
		// Resetting layoutState to 0 makes the next setVisibleCountAt with data position the
		// window again.
		this.clearValues();

		selectedIndex = -1;
		this.visibleCount = 0;
		this.layoutState = 0;
		offset = 0;
	}

	public void clearValues() {
		values.clear();
		minValue = 0;
		maxValue = 0;
	}

	@Override
	public boolean shouldInterceptTouch(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		boolean intercept = false;
		// The hit test is inclusive on all four edges.
		if (x >= left && x <= right && y >= top && y <= bottom) {
			touched = true;
			// Without a filter or data, the touch is recorded but not intercepted.
			if (filter != null && values.size() > 0) {

				selectedIndex = this.indexOf(e.getX());
				if (selectedIndex < 0)
					selectedIndex = 0;
				// The window column becomes a list index clamped to the last value: offset 40,
				// column 3 and 42 values give index 41.
				int index = offset + selectedIndex;
				if (index > values.size() - 1) {
					index = values.size() - 1 >= 0 ? values.size() - 1 : 0;
				} else if (index < 0)
					index = 0;
				// The filter's answer decides whether a redraw is needed.
				boolean needRepaint = filter.isValidIndex(index);

				if (needRepaint)
					this.redraw();
				intercept = true;
			}
		}

		return intercept;
	}

	@Override
	public void onSingleTap(MotionEvent e) {
		touched = false;
		if (filter != null && values.size() > 0) {

			// A tap clears the selection.
			selectedIndex = -1;

			boolean needRepaint = filter.hasData();
			if (needRepaint)
				this.redraw();
		}
	}

	@Override
	public boolean onFling(MotionEvent e) {
		boolean handled = false;

		// Only move actions update the selection; every other action returns false.
		if (e.getAction() == MotionEvent.ACTION_MOVE) {
			if (filter != null && values.size() > 0) {

				selectedIndex = this.indexOf(e.getX());
				if (selectedIndex < 0)
					selectedIndex = 0;
				int index = offset + selectedIndex;
				if (index > values.size() - 1) {
					index = values.size() - 1 >= 0 ? values.size() - 1 : 0;
				} else if (index < 0)
					index = 0;
				boolean needRepaint = filter.hasDataAt(index);

				if (needRepaint)
					this.redraw();
				handled = true;
			}
		}

		return handled;
	}
}
