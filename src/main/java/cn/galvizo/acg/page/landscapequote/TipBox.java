/*
 * Draws a TipLabel's text in a dark box against the left or right edge of its bounds, at the
 * label's y. It starts hidden and draws nothing without a label.
 */
package cn.galvizo.acg.page.landscapequote;

import android.graphics.Canvas;
import android.graphics.RectF;

import cn.galvizo.sky.libs.chart.element.ChartElement;

/**
 * 图表左侧（价格）或右侧（涨跌幅）边上显示TipLabel的提示框
 */
class TipBox extends ChartElement {
	private final boolean atRight;
	private TipLabel label = null;

	TipBox(boolean atRight) {
		this.atRight = atRight;
		setVisible(false);
	}

	void setLabel(TipLabel label) {
		this.label = label;
	}

	@Override
	public RectF measure(RectF pen) {
		return pen;
	}

	@Override
	public void layout(RectF pen) {
		setBounds(pen.left, pen.top, pen.right, pen.bottom);
	}

	@Override
	public void draw(Canvas canvas) {
		if (label == null) {
			return;
		}
		getPaint().setTextSize(24);
		float width = getPaint().measureText(label.text);
		// A right-side box ends at the right edge. For example, with right at 800 and a text width
		// of 60, the box starts at x 740.
		float x = atRight ? right - width : left;
		getPaint().setColor(0xcc000000);
		// The box runs from 24 above the baseline, which matches the text size, to 4 below it.
		canvas.drawRect(x, label.y - 24, x + width, label.y + 4, getPaint());
		getPaint().setColor(label.textColor);
		canvas.drawText(label.text, x, label.y, getPaint());
	}
}
