/*
 * Draws one crosshair line across the element's bounds, through the last point given to
 * setPosition. It starts hidden and draws nothing until a point is set.
 */
package cn.galvizo.acg.page.landscapequote;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import cn.galvizo.sky.libs.chart.element.ChartElement;

/**
 * 分时图十字线的一条：竖线或横线，穿过setPosition给出的点
 */
class CrossLine extends ChartElement {
	private final boolean vertical;
	private PointF position = null;

	CrossLine(boolean vertical) {
		this.vertical = vertical;
		setVisible(false);
	}

	void setPosition(PointF point) {
		position = point;
	}

	@Override
	public RectF measure(RectF pen) {
		// Claims the whole pen rectangle, so the line can span the full chart area.
		return pen;
	}

	@Override
	public void layout(RectF pen) {
		setBounds(pen.left, pen.top, pen.right, pen.bottom);
	}

	@Override
	public void draw(Canvas canvas) {
		if (position == null) {
			return;
		}
		getPaint().setColor(lineColor);
		// The vertical line uses only the point's x, and the horizontal line uses only its y.
		if (vertical) {
			canvas.drawLine(position.x, top, position.x, bottom, getPaint());
		} else {
			canvas.drawLine(left, position.y, right, position.y, getPaint());
		}
	}
}
