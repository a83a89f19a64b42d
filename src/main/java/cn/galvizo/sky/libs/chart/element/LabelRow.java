/*
 * Draws one row of text labels spread evenly across its width, in a band one text line high at the
 * top of the client area. measure sets up the paint, widens the reserved side widths and computes
 * the gap between labels. layout computes that gap again from the current bounds, and draw places
 * the labels from left to right.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Canvas;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class LabelRow extends ChartElement {

	private Align align = Align.CENTER;

	private int textSize = 18;
	private float textHeight = 0f;
	private float spacing = 0f;

	private String leftText = "";
	private String rightText = "";
	/**
	 * Widths reserved beside the labels for leftText and rightText; they only grow, keeping the
	 * widest text measured so far.
	 */
	private float leftWidth = 0f;
	private float rightWidth = 0f;

	private List labels = new ArrayList();

	@Override
	public RectF measure(RectF clientArea) {

		this.getPaint().setColor(color);
		this.getPaint().setTextSize(this.textSize);
		this.getPaint().setAntiAlias(true);
		this.getPaint().setTextAlign(this.align);

		FontMetrics fm = this.getPaint().getFontMetrics();
		this.textHeight = (float) (Math.ceil(fm.descent - fm.ascent) + 2);

		float leftTextWidth = this.getPaint().measureText(this.leftText);
		if (leftTextWidth > this.leftWidth) {
			this.leftWidth = leftTextWidth;
		}

		float rightTextWidth = this.getPaint().measureText(this.rightText);
		if (rightTextWidth > this.rightWidth) {
			this.rightWidth = rightTextWidth;
		}

		this.left = clientArea.left;
		this.top = clientArea.top;
		this.right = clientArea.right;
		this.bottom = clientArea.top + this.textHeight;

		// The free width is split into one fewer gap than there are labels, so the first and last
		// labels reach the edges; a single label gets half the width, which centres it. For width
		// 300, margins 10 and 10, reserved widths 20 and 20 and five labels, the spacing is 240 /
		// 4 = 60.
		float spaceWidth = this.right - this.left - this.marginLeft - this.marginRight - this.leftWidth - this.rightWidth;
		if (this.labels.size() == 1) {
			this.spacing = spaceWidth / 2;
		} else if (this.labels.size() > 1) {
			this.spacing = spaceWidth / (this.labels.size() - 1);
		}

		return new RectF(left, top, right, bottom);
	}

	@Override
	public void draw(Canvas canvas) {

		FontMetrics fm = this.getPaint().getFontMetrics();
		// Baseline that centres the glyph box vertically within the row.
		float startY = this.top + ((this.bottom - this.top - fm.bottom + fm.top) / 2) - fm.top;
		int labelLength = this.labels.size();
		// The single-label path skips a null label, like the loop below.
		if (labelLength == 1) {
			float startX = this.left + this.marginLeft + this.spacing + this.leftWidth;
			if (this.labels.get(0) != null) {
				canvas.drawText((String) this.labels.get(0), startX, startY, this.getPaint());
			}
		} else {
			for (int i = 0; i < labelLength; i++) {
				String label = (String) this.labels.get(i);

				if (label == null) {
					continue;
				}

				float startX = this.left + this.marginLeft + this.spacing * i + this.leftWidth;
				// The paint is centre-aligned, so the first label moves right and the last moves
				// left by half their own width, keeping both inside the row's ends.
				if (i == 0) {
					canvas.drawText(label, startX + this.getPaint().measureText(label) / 2, startY, this.getPaint());
				} else if (i == labelLength - 1) {
					canvas.drawText(label, startX - this.getPaint().measureText(label) / 2, startY, this.getPaint());
				} else {
					canvas.drawText(label, startX, startY, this.getPaint());
				}
			}
		}

	}

	@Override
	public void layout(RectF bounds) {
		float spaceWidth = this.right - this.left - this.marginLeft - this.marginRight - this.leftWidth - this.rightWidth;
		if (this.labels.size() == 1) {
			this.spacing = spaceWidth / 2;
		} else if (this.labels.size() > 1) {
			this.spacing = spaceWidth / (this.labels.size() - 1);
		}
	}

	public void addLabel(String label) {
		this.labels.add(label);
	}

	public void clearLabels() {
		this.labels.clear();
	}

	public void setLeftText(String text) {
		this.leftText = text;
	}

	public void setRightText(String text) {
		this.rightText = text;
	}

	public void setTextSize4(int textSize) {
		this.textSize = textSize;
	}

}
