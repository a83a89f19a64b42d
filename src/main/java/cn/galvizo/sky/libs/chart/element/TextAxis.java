/*
 * Vertical axis at the left of the client area, with evenly spaced value labels from maxValue at
 * the top to minValue at the bottom and a width taken from its widest label. onScaleChanged and
 * onOffsetChanged set the range. measure computes the label values and width, and layout computes
 * the pixel gap between labels. draw reads both results, so measure and layout must run before
 * draw; a tag text can also be drawn at a height the caller gives.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.RectF;

public class TextAxis extends ChartElement {

	protected float minLabelWidth = 0f;
	protected float minValue = 0f;
	protected float maxValue = 0f;

	protected boolean showFirstLabel = true;

	protected boolean firstLabelEnabled = true;

	protected boolean lastLabelEnabled = true;

	/**
	 * With one label, only the top value is drawn, and the non-finite step that results is never
	 * used.
	 */
	protected int labelCount = 2;
	protected float[] labelValues = null;

	protected float stepSize = 0f;
	protected float textHeight = 0f;

	protected float labelWidth = 0f;

	protected String reserveText = "";

	protected Align labelAlign = Align.LEFT;

	protected int textSize = 18;

	protected float labelX = 0f;

	protected Paint labelPaint = null;

	protected float tagOffset = 0f;

	protected float extraOffset = 0f;

	protected ValueFormatter formatter = null;

	protected boolean showTag = false;

	protected TagInfo tag3 = null;

	private boolean alternateOffset = false;

	@Override
	public RectF measure(RectF clientArea) {

		this.top = clientArea.top;
		this.left = clientArea.left;
		this.bottom = clientArea.bottom;

		// 设置画笔 颜色/线宽/抗锯齿
		this.getPaint().setColor(color);
		this.getPaint().setTextSize(this.textSize);
		this.getPaint().setAntiAlias(true);
		this.getPaint().setTextAlign(this.labelAlign);

		FontMetrics fm = this.getPaint().getFontMetrics();
		this.textHeight = (float) (Math.ceil(fm.descent - fm.ascent) + 2);

		this.labelValues = new float[this.labelCount];

		// Values fall by an equal step from max to min; max 100, min 0 and five labels give a step
		// of 25 and labels 100, 75, 50, 25, 0. The end values are assigned directly, so rounding
		// cannot move them.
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

			// The column width is the widest of minLabelWidth, the reserve text and every
			// formatted label; without a formatter a float's default text, such as 75.0, is
			// measured.
			float labelWidth = this.getPaint().measureText(value);
			if (labelWidth > this.labelWidth) {
				this.labelWidth = labelWidth;
			}
		}

		// labelX is the point the paint's alignment measures from: the left edge, right edge or
		// centre of the label column.
		if (this.labelAlign == Align.LEFT) {
			this.labelX = this.left + this.marginLeft;
		} else if (this.labelAlign == Align.RIGHT) {
			this.labelX = this.left + this.labelWidth + this.marginLeft;
		} else if (this.labelAlign == Align.CENTER) {
			this.labelX = this.left + this.labelWidth / 2 + this.marginLeft;
		}

		// 增加四边的padding
		this.right = this.left + this.labelWidth + this.marginLeft + this.marginRight;

		return new RectF(left, top, right, bottom);
	}

	@Override
	public void draw(Canvas canvas) {
		FontMetrics fm = this.getPaint().getFontMetrics();
		// 增加四边的padding
		float startY = this.top + this.marginTop + (fm.top - fm.bottom) / 2 - fm.top;

		// startY begins as the baseline that centres text on the top grid line and moves down by
		// stepSize for each label.
		for (int i = 0; i < this.labelCount; i++) {
			if (this.painter != null) {
				this.painter.applyStyle(this.getPaint(), i);
			}

			String value = String.valueOf(this.labelValues[i]);

			if (this.formatter != null) {
				value = this.formatter.format(this.labelValues[i]);
			}

			// The top label is moved down, and the bottom label up, by half a text height, so both
			// stay inside the axis rather than across its edges.
			if (i == 0) {
				if (this.showFirstLabel && this.firstLabelEnabled && value != null) {

					// 首个标签可含以 "|" 分隔的附加项, 每项格式为 "文字,颜色"
					if (value.contains("|")) {

						// Each extra item is drawn as the bold separator string in the item's
						// colour, followed by its text; for example "Vol|MA5,-16711936" draws
						// "Vol", then the separator and "MA5" in the colour parsed from -16711936.
						float splitWidth = this.getPaint().measureText("　－ ");
						String[] labels = value.split("\\|");
						float startX = this.labelX;
						float labelLineY = startY + this.textHeight / 2;

						if (labels != null && labels.length > 0) {
							canvas.drawText(labels[0], startX, labelLineY, this.getPaint());
							startX += this.getPaint().measureText(labels[0]);
						}

						if (labels != null && labels.length > 1) {

							for (int j = 1; j < labels.length; j++) {

								String[] datas = labels[j].split(",");
								int color = this.getPaint().getColor();
								// If the part after the comma is missing or is not a decimal int,
								// the colour falls back to opaque black.
								color = 0xff000000;
								try {
									color = Integer.parseInt(datas[1]);
								} catch (Exception e) {
								}
								this.getPaint().setColor(color);
								this.getPaint().setFakeBoldText(true);
								canvas.drawText("　－ ", startX, labelLineY, this.getPaint());
								startX += splitWidth;
								this.getPaint().setFakeBoldText(false);
								canvas.drawText(datas[0], startX, labelLineY, this.getPaint());

								startX += this.getPaint().measureText(datas[0]);
							}
						}
					} else {
						canvas.drawText(value, this.labelX, startY + this.textHeight / 2, this.getPaint());

					}
				}

			} else if (i == this.labelCount - 1) {
				// showFirstLabel also controls the bottom label, so turning it off hides both edge
				// labels.
				if (this.showFirstLabel && this.lastLabelEnabled) {

					canvas.drawText(value, this.labelX, startY - this.textHeight / 2, this.getPaint());
				}

			} else {
				if (this.alternateOffset) {
					canvas.drawText(value, this.labelX, startY - this.textHeight / 2 - 1, this.getPaint());

				} else {
					canvas.drawText(value, this.labelX, startY, this.getPaint());
				}
			}

			startY += this.stepSize;
		}

		if (this.showTag && this.tag3 != null && this.tag3.getText() != null && !this.tag3.getText().equals("")) {

			// The tag paint is built only once, from the tag's size and alignment; its colour is
			// set again on every draw.
			if (this.labelPaint == null) {
				this.labelPaint = new Paint();
				this.labelPaint.setColor(this.tag3.getColor());
				this.labelPaint.setTextSize(this.tag3.getTextSize());
				this.labelPaint.setAntiAlias(true);
				this.labelPaint.setTextAlign(this.tag3.getAlign());
				this.labelPaint.setFakeBoldText(true);

				FontMetrics fm2 = this.labelPaint.getFontMetrics();
				float realTextHeight = fm2.bottom - fm2.top;
				this.tagOffset = realTextHeight / 2 - fm2.bottom;
			}

			this.labelPaint.setColor(this.tag3.getColor());
			float labelY = this.tag3.getYPosition();
			// The tag is drawn at the axis label anchor, with its Y used as the baseline.
			canvas.drawText(this.tag3.getText(), this.labelX, labelY, this.labelPaint);
		}
	}

	public void setLabelAlign(Align labelAlign) {
		this.labelAlign = labelAlign;
	}

	public void setReserveText(String reserveText) {
		this.reserveText = reserveText;
	}

	public void setShowFirstLabel(boolean showFirstLabel) {
		this.showFirstLabel = showFirstLabel;
	}

	public float getLabelValue(int index) {
		return this.labelValues[index];
	}

	public void setFormatter(ValueFormatter formatter) {
		this.formatter = formatter;
	}

	public void setTag(TagInfo tag) {
		this.tag3 = tag;
	}

	@Override
	public void layout(RectF bounds) {
		// The pixel gap is the usable height divided by one fewer than labelCount; an axis 200 px
		// tall with no margins and five labels gives 50.
		this.stepSize = (this.bottom - this.top - this.marginTop - this.marginBottom) / (this.labelCount - 1);

	}

	public void setShowLastLabel(boolean showLastLabel) {
		this.lastLabelEnabled = showLastLabel;
	}

	public void setLabelCount(int labelCount) {
		this.labelCount = labelCount;
	}

	public void setShowTag(boolean showTag) {
		this.showTag = showTag;
	}

	@Override
	public void onScaleChanged(float max) {
		// New range ends take effect only at the next measure, which rebuilds labelValues.
		this.maxValue = max;
	}

	public void setTextSize5(int textSize) {
		this.textSize = textSize;
	}

	@Override
	public void onOffsetChanged(float min) {
		this.minValue = min;
	}

}
