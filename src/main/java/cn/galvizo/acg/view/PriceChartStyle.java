/*
 * Chart element that takes whatever rectangle it is measured with and draws, left to right, the
 * price, an optional arrow bitmap, then change above percent in one column. Text values default to
 * "--", and their setters turn null back into "--" and call redraw(); style setters only store
 * values, which take effect on the next draw.
 */
package cn.galvizo.acg.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.galvizo.sky.libs.chart.element.ChartElement;

/**
 * 行情头部的大字最新价：左侧最新价，右侧上下两行为涨跌额与涨跌幅，价格后跟涨跌箭头
 */
public class PriceChartStyle extends ChartElement {

    private int backgroundColor = 0;
    private int priceTextSize = 36;
    private int priceColor = 0xff000000;
    private int changeTextSize = 15;
    private int changeColor = 0xff000000;
    private int percentTextSize = 15;
    private int percentColor = 0xff000000;
    private int margin = 10;
    private String price = "--";
    private String change = "--";
    private String percent = "--";
    private Bitmap arrow = null;

    @Override
    public RectF measure(RectF pen) {
        // Takes the whole pen rectangle as its bounds and returns a copy of it.
        left = pen.left;
        top = pen.top;
        right = pen.right;
        bottom = pen.bottom;
        return new RectF(left, top, right, bottom);
    }

    @Override
    public void layout(RectF pen) {
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        // A background colour of 0, the default, skips the fill.
        if (backgroundColor != 0) {
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        float centerY = (top + bottom) / 2;
        float x = left + margin;

        paint.setTextSize(priceTextSize);
        paint.setColor(priceColor);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting half of ascent+descent centres the glyphs on centerY; ascent is negative, so
        // with ascent -30 and descent 8 the baseline lands 11 pixels below centre.
        canvas.drawText(price, x, centerY - (fm.ascent + fm.descent) / 2, paint);
        // x moves past the price plus margin, so the arrow and then the change column start after
        // it.
        x += paint.measureText(price) + margin;

        if (arrow != null) {
            canvas.drawBitmap(arrow, x, centerY - arrow.getHeight() / 2f, paint);
            x += arrow.getWidth() + margin;
        }

        paint.setTextSize(changeTextSize);
        paint.setColor(changeColor);
        fm = paint.getFontMetrics();
        // Change sits with its descent 2 pixels above centre and percent with its ascent 2 pixels
        // below, which leaves a 4-pixel gap between the two lines at the same x.
        canvas.drawText(change, x, centerY - fm.descent - 2, paint);

        paint.setTextSize(percentTextSize);
        paint.setColor(percentColor);
        fm = paint.getFontMetrics();
        canvas.drawText(percent, x, centerY - fm.ascent + 2, paint);
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setPriceTextSize(int size) {
        this.priceTextSize = size;
    }

    public void setPriceColor(int color) {
        this.priceColor = color;
    }

    public void setChangeTextSize(int size) {
        this.changeTextSize = size;
    }

    public void setChangeColor(int color) {
        this.changeColor = color;
    }

    public void setPercentTextSize(int size) {
        this.percentTextSize = size;
    }

    public void setPercentColor(int color) {
        this.percentColor = color;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setPrice(String price) {
        this.price = price == null ? "--" : price;
        redraw();
    }

    public void setChange(String change) {
        this.change = change == null ? "--" : change;
        redraw();
    }

    public void setPercent(String percent) {
        this.percent = percent == null ? "--" : percent;
        redraw();
    }

    public void setArrow(Bitmap arrow) {
        this.arrow = arrow;
        redraw();
    }
}
