/*
 * Vertical axis at the right edge of the client area, with evenly spaced value labels from
 * maxValue at the top to minValue at the bottom and a width taken from its widest label. measure
 * computes the label values, width and anchor, and layout computes the pixel gap between labels.
 * draw renders the labels and an optional boxed tag, so measure and layout must run before it.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.graphics.RectF;

public class ValueAxis extends ChartElement {

	private float minLabelWidth = 0f;
	private float minValue = 0f;
	private float maxValue = 0f;
	private boolean showEdgeLabels = true;
	private int labelCount = 2;
	private float[] labelValues = null;

	/**
	 * Pixel gap between labels, set by layout; the local step in measure is the value gap instead.
	 */
	private float step = 0f;
	private float textHeight = 0f;
	private float labelWidth = 0f;

	private String reserveText = "";

	private Align labelAlign = Align.LEFT;

	private int textSize = 18;

	private float labelX = 0f;

	private Paint labelPaint = null;

	/**
	 * Offset from the tag box's vertical centre to the text baseline, so the text's glyph box sits
	 * centred in the box.
	 */
	private float tagBaseline = 0f;

	/**
	 * Height of the tag box: the tag text's full height plus 8 px.
	 */
	private float tagHeight = 0f;

	private ScaleFormatter formatter = null;

	private boolean showTag = false;

	private MarkerInfo tag2 = null;

	@Override
	public RectF measure(RectF clientArea) {

		this.top = clientArea.top;
		this.right = clientArea.right;
		this.bottom = clientArea.bottom;

		// 设置画笔 颜色/线宽/抗锯齿
		this.getPaint().setColor(color);
		this.getPaint().setTextSize(this.textSize);
		this.getPaint().setAntiAlias(true);
		this.getPaint().setTextAlign(this.labelAlign);

		FontMetrics fm = this.getPaint().getFontMetrics();
		this.textHeight = (float) (Math.ceil(fm.descent - fm.ascent) + 2);

		this.labelValues = new float[this.labelCount];

		// Values fall by an equal step from max to min, and the end values are assigned directly;
		// max 10, min 2 and three labels give 10, 6, 2.
		float step = (this.maxValue - this.minValue) / (this.labelCount - 1);

		this.labelWidth = this.minLabelWidth;

		float reserveLabelWidth = this.getPaint().measureText(this.reserveText);
		if (reserveLabelWidth > this.labelWidth) {
			this.labelWidth = reserveLabelWidth;
		}

		for (int i = 0; i < this.labelValues.length; i++) {
			if (i == 0) {
				this.labelValues[i] = this.maxValue;
			} else if (i == this.labelCount - 1) {
				this.labelValues[i] = this.minValue;
			} else {
				this.labelValues[i] = this.maxValue - i * step;
			}

			String value = String.valueOf(this.labelValues[i]);

			if (this.formatter != null) {
				value = this.formatter.format(this.labelValues[i]);
			}

			float labelWidth = this.getPaint().measureText(value);
			if (labelWidth > this.labelWidth) {
				this.labelWidth = labelWidth;
			}
		}

		// 增加四边的padding
		this.left = this.right - this.marginRight - this.marginLeft - this.labelWidth;

		// The column is laid out leftwards from the client area's right edge, and labelX is the
		// anchor for the paint's alignment inside it.
		if (this.labelAlign == Align.LEFT) {
			this.labelX = this.left + this.marginLeft;
		} else if (this.labelAlign == Align.RIGHT) {
			this.labelX = this.left + this.labelWidth + this.marginLeft;
		} else if (this.labelAlign == Align.CENTER) {
			this.labelX = this.left + this.labelWidth / 2 + this.marginLeft;
		}

		return new RectF(left, top, right, bottom);
	}

	@Override
	public void draw(Canvas canvas) {
		FontMetrics fm = this.getPaint().getFontMetrics();
		// 增加四边的padding
		float startY = this.top + this.marginTop + (fm.top - fm.bottom) / 2 - fm.top;

		// startY begins as the baseline that centres text on the top grid line and moves down by
		// step for each label.
		for (int i = 0; i < this.labelCount; i++) {
			if (this.painter != null) {
				this.painter.applyStyle(this.getPaint(), i);
			}

			String value = String.valueOf(this.labelValues[i]);

			if (this.formatter != null) {
				value = this.formatter.format(this.labelValues[i]);
			}

			// Edge labels are moved half a text height inward so they stay inside the axis.
			if (i == 0) {
				if (this.showEdgeLabels) {
					canvas.drawText(value, this.labelX, startY + this.textHeight / 2, this.getPaint());
				}

			} else if (i == this.labelCount - 1) {
				if (this.showEdgeLabels) {

					canvas.drawText(value, this.labelX, startY - this.textHeight / 2, this.getPaint());
				}

			} else {

				canvas.drawText(value, this.labelX, startY, this.getPaint());
			}

			startY += this.step;

		}

		if (this.showTag && this.tag2 != null && this.tag2.getText() != null && !this.tag2.getText().equals("")) {

			// The tag paint is created only once, using the tag's text size and the axis alignment
			// at that time; its colour is set again on every draw.
			if (this.labelPaint == null) {
				this.labelPaint = new Paint();
				this.labelPaint.setColor(this.tag2.getColor());
				this.labelPaint.setTextSize(this.tag2.getTextSize());
				this.labelPaint.setAntiAlias(true);
				this.labelPaint.setTextAlign(this.labelAlign);
				this.labelPaint.setFakeBoldText(true);

				FontMetrics fm2 = this.labelPaint.getFontMetrics();
				float realTextHeight = fm2.bottom - fm2.top;
				this.tagHeight = realTextHeight + 8;
				this.tagBaseline = realTextHeight / 2 - fm2.bottom;
			}

			float textWidth = this.getPaint().measureText(this.tag2.getText());

			int x = (int) (this.right - textWidth - 8);
			int y = (int) (this.tag2.getYPosition() - this.tagHeight / 2);
			// The box is centred on the tag's Y and then clamped inside the axis; with top 0,
			// bottom 300 and a 30 px box, Y 10 gives a box top of 0, and Y 295 gives 270.
			if (y < this.top) {
				y = (int) this.top;

			} else if (y + this.tagHeight > this.bottom) {
				y = (int) (this.bottom - this.tagHeight);
			}

			// w holds the box's bottom edge and h its right edge, in the left, top, right, bottom
			// order that Rect expects.
			int w = (int) (y + this.tagHeight);
			int h = (int) this.right;

			Rect r = new Rect(x, y, h, w);

			Paint p = new Paint();
			p.setStrokeWidth(0);

			// The box is filled first and then outlined with a 2 px stroke, so the border is drawn
			// over the fill.
			p.setStyle(Paint.Style.FILL);
			p.setColor(0xffffffff); /* #FFFFFFFF */
			canvas.drawRect(r, p);

			p.setStrokeWidth(2);

			p.setStyle(Paint.Style.STROKE);
			p.setColor(0xff828282); /* #FF828282 */
			canvas.drawRect(r, p);

			float tagY = y + tagHeight / 2 + this.tagBaseline;

			this.labelPaint.setColor(this.tag2.getColor());
			canvas.drawText(this.tag2.getText(), this.labelX, tagY, this.labelPaint);
		}
	}

	@Override
	public void onScaleChanged(float max) {
		this.maxValue = max;
	}

	@Override
	public void onOffsetChanged(float min) {
		this.minValue = min;
	}

	public void setLabelCount(int labelCount) {
		this.labelCount = labelCount;
	}

	public void setLabelAlign(Align labelAlign) {
		this.labelAlign = labelAlign;
	}

	public void setTextSize3(int textSize) {
		this.textSize = textSize;
	}

	public void setReserveText(String reserveText) {
		this.reserveText = reserveText;
	}

	@Override
	public void layout(RectF bounds) {
		this.step = (this.bottom - this.top - this.marginTop - this.marginBottom) / (this.labelCount - 1);
	}

	public void setFormatter(ScaleFormatter formatter) {
		this.formatter = formatter;
	}

	public void setShowTag(boolean showTag) {
		this.showTag = showTag;
	}

	public void setTag(MarkerInfo tag) {

		this.tag2 = tag;
	}

}
