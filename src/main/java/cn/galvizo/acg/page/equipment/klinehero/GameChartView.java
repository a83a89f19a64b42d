/*
 * Draws the revealed candles in the top 70% of the view and their volumes as bars in the bottom
 * 25%, rescaling both panes from the data on every draw.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import cn.galvizo.sky.libs.chart.element.ChartCandleItem;
import cn.galvizo.sky.libs.chart.element.ElementPainter;
import cn.galvizo.sky.libs.chart.element.ValueFormatter;

import java.util.List;

/**
 * 画游戏的K线（上）与成交量（下），颜色由各自的ElementPainter给出
 */
class GameChartView extends View {
	List<ChartCandleItem> data;
	ElementPainter candlePainter, volumePainter;
	/** 价格轴（最高、最低）与成交量轴（最大量）的刻度文字 */
	ValueFormatter priceLabels, volumeLabels;
	private final Paint paint = new Paint();

	GameChartView(Context context) {
		super(context);
	}

	void repaint() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (data == null || data.size() == 0) return;
		// vol starts at 1, so the volume divisor is never below 1 even when every volume is 0.
		float high = Float.MIN_VALUE, low = Float.MAX_VALUE, vol = 1;
		for (ChartCandleItem c : data) {
			high = Math.max(high, c.high);
			low = Math.min(low, c.low);
			vol = Math.max(vol, c.value);
		}
		// Each candle gets an equal slice of the width: 20 candles on a 400-pixel view are 20
		// pixels wide.
		float w = getWidth() / (float) data.size(), h = getHeight() * 0.7f, vh = getHeight() * 0.25f;
		// The range is at least 0.01, so flat data does not divide by zero; y =
		// h*(high-price)/range, so high 12, low 10 and h 700 put price 11 at y 350.
		float range = Math.max(high - low, 0.01f);
		for (int i = 0; i < data.size(); i++) {
			ChartCandleItem c = data.get(i);
			float x = i * w;
			candlePainter.applyStyle(paint, i);
			canvas.drawLine(x + w / 2, h * (high - c.high) / range, x + w / 2, h * (high - c.low) / range, paint);
			canvas.drawRect(x + 1, h * (high - Math.max(c.open, c.close)) / range, x + w - 1,
					h * (high - Math.min(c.open, c.close)) / range + 1, paint);
			volumePainter.applyStyle(paint, i);
			canvas.drawRect(x + 1, getHeight() - vh * c.value / vol, x + w - 1, getHeight(), paint);
		}
		paint.setColor(Color.GRAY);
		paint.setTextSize(h / 12);
		// The top price label shows the highest high, the next one the lowest low at the bottom of
		// the price pane.
		canvas.drawText(priceLabels.format(high), 2, paint.getTextSize(), paint);
		canvas.drawText(priceLabels.format(low), 2, h, paint);
		canvas.drawText(volumeLabels.format(vol), 2, getHeight() - vh + paint.getTextSize(), paint);
	}
}
