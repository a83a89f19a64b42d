/*
 * Draws one horizontal line across the client area at a set value, mapped to Y through the axis
 * range that onOffsetChanged and onScaleChanged provide. layout turns that range into a pixel
 * scale, and draw converts the value with it. When the threshold is enabled, a value below it
 * draws the line at the threshold instead.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Canvas;
import android.graphics.RectF;

public class ThresholdLine extends ChartElement {

	private float value = 0f;
	private float minValue = 0f;
	private float maxValue = 0f;

	private float scale = 0f;

	private int lineWidth3 = 2;
	private int lineStyle = 1;

	private int lineColor3 = 0xff888888;

	private float threshold = -2.1474836E9f;

	private boolean thresholdEnabled = true;

	private float upperBound = 2.1474836E9f;

	private boolean upperBoundEnabled = true;

	@Override
	public RectF measure(RectF clientArea) {

		// 设置画笔 颜色/线宽/抗锯齿
		getPaint().setColor(this.color);
		getPaint().setStrokeWidth(this.lineWidth3);
		getPaint().setAntiAlias(true);

		this.left = clientArea.left;
		this.right = clientArea.right;
		this.top = clientArea.top;
		this.bottom = clientArea.bottom;

		return new RectF(left, top, right, bottom);
	}

	@Override
	public float[] getLinePoints() {
		
		// Returning the value as both ends makes the line add a single point to a merged range;
		// the call also overwrites the stored min and max until the next range callbacks.
		this.maxValue = this.value;
		this.minValue = this.value;

		return new float[] { this.maxValue, this.minValue };
	}

	@Override
	public void draw(Canvas canvas) {

		if (this.thresholdEnabled) {
			if (this.painter != null) {
				this.painter.applyStyle(this.getPaint(), 0);
			}

			float startY = valueToY(this.value);
			// 低于阈值时按阈值位置绘制
			if (this.value < this.threshold) {
				startY = valueToY(this.threshold);
			}
			// 增加四边的padding
			canvas.drawLine(this.left + this.marginLeft, startY, this.right - this.marginRight, startY, this.getPaint());

		} else {
			if (this.painter != null) {
				this.painter.applyStyle(this.getPaint(), 0);
			}

			float startY = valueToY(this.value);
			// 增加四边的padding
			canvas.drawLine(this.left + this.marginLeft, startY, this.right - this.marginRight, startY, this.getPaint());
		}

	}

	public void setLineWidth3(int lineWidth3) {
		this.lineWidth3 = lineWidth3;
	}

	public void setThreshold(float threshold, boolean enabled) {
		this.threshold = threshold;
		this.thresholdEnabled = enabled;
	}

	private float valueToY(float value) {
		// Puts the minimum at the bottom margin; with top 0, bottom 400, margins of 10 and a range
		// of 0 to 100, the scale is 380 / 100 = 3.8, and the value 50 maps to Y 200.
		return this.bottom - this.scale * (value - this.minValue) - this.marginBottom;
	}

	@Override
	public void layout(RectF bounds) {
		// Needs maxValue to differ from minValue; equal ends make this float division non-finite.
		this.scale = (this.bottom - this.top - this.marginTop - this.marginBottom) / (this.maxValue - this.minValue);
	}

	public void setValue(float value) {
		this.value = value;
	}

	@Override
	public void onScaleChanged(float max) {
		this.maxValue = max;
	}

	@Override
	public void onOffsetChanged(float min) {
		this.minValue = min;
	}
	
	@Override
	public void onInit() {
		this.clearValues();
	}
	

	public void clearValues() {
		 this.value = 0f;
		 this.minValue = 0f;
		 this.maxValue = 0f;
	}

}
