/*
 * Places a left axis, a plot layer and a right axis side by side, with the plot filling the space
 * between the two axes. Each visible part is drawn with its own grid, and then its content is
 * drawn over that grid. measure decides the horizontal split and must run before draw. The three
 * setters must be called first, since every method uses the children directly. Layout, bounds,
 * visibility, chart and touch calls are forwarded, with touches going to the left axis, then the
 * right axis, then the plot.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import cn.galvizo.sky.libs.chart.ChartView;

public class GridPanelLayer extends ChartElement {
    private ChartElement leftAxis = null;
    private ChartElement plotLayer = null;
    private ChartElement rightAxis = null;
    private RectF leftRect = null;
    private RectF plotRect = null;
    private RectF rightRect = null;

    @Override
    public RectF measure(RectF viewport) {
        // The axes are measured first because the plot rectangle is built from their results: a
        // viewport of 0 to 1000, with a left axis ending at 80 and a right axis starting at 920,
        // gives a plot from 80 to 920.
        leftRect = leftAxis.measure(viewport);
        rightRect = rightAxis.measure(viewport);
        // the plot area lies between the two axes
        plotRect = new RectF(leftRect.right, viewport.top, rightRect.left, viewport.bottom);
        plotLayer.measure(plotRect);

        // The element's left edge comes from the left axis and its right edge from the viewport.
        left = leftRect.left;
        top = viewport.top;
        right = viewport.right;
        bottom = viewport.bottom;

        return viewport;
    }

    @Override
    public void draw(Canvas canvas) {
        if (leftAxis.isVisible()) {
            // Each part sets color, width and style again, so one part's paint settings don't
            // carry into the next.
            getPaint().setColor(leftAxis.getLineColor());
            getPaint().setStrokeWidth(leftAxis.getLineWidth());
            getPaint().setStyle(Paint.Style.STROKE);

            // A selected axis is outlined along its bounds.
            if (leftAxis.isSelected()) {
                canvas.drawRect(leftAxis.getBounds(), getPaint());
            }

            if (leftAxis.isLeftEnabled()) {
                Path path = new Path();
                // The left axis's horizontal lines split its height into count + 1 bands, using 5
                // px dashes every 10 px, unlike the 4 px every 8 px used by the plot and the right
                // axis.
                int count = leftAxis.getLeftPadding();
                float itemWidth = leftAxis.getHeight() / (count + 1);
                float lineX = leftAxis.getTop();
                for (int index = 0; index < count; index++) {
                    lineX += itemWidth;
                    float lineY = leftAxis.getLeft();
                    while (lineY < leftAxis.getRight()) {
                        path.moveTo(lineY, lineX);
                        path.lineTo(lineY + 5, lineX);
                        lineY += 10;
                    }
                    canvas.drawPath(path, getPaint());
                    path.reset();
                }
            }

            if (leftAxis.isRightEnabled()) {
                // Vertical lines are solid and run the full height: width 80 and count 3 put them
                // 20, 40 and 60 from the left.
                int count = leftAxis.getRightPadding();
                float itemWidth = leftAxis.getWidth() / (count + 1);
                float lineX = leftAxis.getLeft();
                for (int index = 0; index < count; index++) {
                    lineX += itemWidth;
                    canvas.drawLine(lineX, leftAxis.getTop(), lineX, leftAxis.getBottom(), getPaint());
                }
            }
            // The axis content is drawn over its grid.
            leftAxis.draw(canvas);
        }

        // The draw order is left axis, plot, right axis, so a later part covers an earlier one
        // wherever they overlap.
        if (plotLayer.isVisible()) {
            getPaint().setColor(plotLayer.getLineColor());
            getPaint().setStrokeWidth(plotLayer.getLineWidth());
            getPaint().setStyle(Paint.Style.STROKE);

            if (plotLayer.isSelected()) {
                canvas.drawRect(plotLayer.getBounds(), getPaint());
            }

            if (plotLayer.isLeftEnabled()) {
                //画主区栅格的横线
                Path path = new Path();
                // The plot's horizontal lines are dashed like the overlay's, but here none is
                // drawn solid.
                int count = plotLayer.getLeftPadding();
                float itemWidth = plotLayer.getHeight() / (count + 1);
                float lineX = plotLayer.getTop();
                for (int index = 0; index < count; index++) {
                    lineX += itemWidth;
                    float lineY = plotLayer.getLeft();

                    while (lineY < plotLayer.getRight()) {
                        path.moveTo(lineY, lineX);
                        path.lineTo(lineY + 4, lineX);
                        lineY += 8;
                    }
                    canvas.drawPath(path, getPaint());
                    path.reset();
                }
            }
            if (plotLayer.isRightEnabled()) {
                //画主区栅格的竖线
                int count = plotLayer.getRightPadding();
                // The plot's vertical lines are solid, spaced at width / (count + 1).
                float itemWidth = plotLayer.getWidth() / (count + 1);
                float lineX = plotLayer.getLeft();
                for (int index = 0; index < count; index++) {
                    lineX += itemWidth;
                    canvas.drawLine(lineX, plotLayer.getTop(), lineX, plotLayer.getBottom(), getPaint());
                }
            }
            plotLayer.draw(canvas);
        }

        if (rightAxis.isVisible()) {
            getPaint().setColor(rightAxis.getLineColor());
            getPaint().setStrokeWidth(rightAxis.getLineWidth());
            getPaint().setStyle(Paint.Style.STROKE);

            if (rightAxis.isSelected()) {
                canvas.drawRect(rightAxis.getBounds(), getPaint());
            }

            // The right axis repeats the left axis's grid logic, with 4 px dashes every 8 px.
            if (rightAxis.isLeftEnabled()) {
                Path path = new Path();
                int count = rightAxis.getLeftPadding();
                float itemWidth = rightAxis.getHeight() / (count + 1);
                float lineX = rightAxis.getTop();
                for (int index = 0; index < count; index++) {
                    lineX += itemWidth;
                    float lineY = rightAxis.getLeft();

                    while (lineY < rightAxis.getRight()) {
                        path.moveTo(lineY, lineX);
                        path.lineTo(lineY + 4, lineX);
                        lineY += 8;
                    }
                    canvas.drawPath(path, getPaint());
                    path.reset();
                }
            }

            if (rightAxis.isRightEnabled()) {
                int count = rightAxis.getRightPadding();
                float itemWidth = rightAxis.getWidth() / (count + 1);
                float lineX = rightAxis.getLeft();
                for (int index = 0; index < count; index++) {
                    lineX += itemWidth;
                    canvas.drawLine(lineX, rightAxis.getTop(), lineX, rightAxis.getBottom(),
                            getPaint());
                }
            }
            rightAxis.draw(canvas);
        }
    }

    @Override
    public void layout(RectF viewport) {
        // Every child gets the full viewport here, not the split computed in measure.
        leftAxis.layout(viewport);
        rightAxis.layout(viewport);
        plotLayer.layout(viewport);
    }

    @Override
    public void setBounds(float x1, float y1, float x2, float y2) {
        super.setBounds(x1, y1, x2, y2);
        // Only the vertical extent is passed on; each child keeps the horizontal edges it got in
        // measure.
        leftAxis.setBounds(leftAxis.getLeft(), y1, leftAxis.getRight(), y2);
        rightAxis.setBounds(rightAxis.getLeft(), y1, rightAxis.getRight(), y2);
        plotLayer.setBounds(plotLayer.getLeft(), y1, plotLayer.getRight(), y2);
    }

    public void setLeftAxis(ChartElement axis) {
        this.leftAxis = axis;
    }

    public void setRightAxis(ChartElement axis) {
        this.rightAxis = axis;
    }

    public void setPlotLayer(ChartElement layer) {
        this.plotLayer = layer;
    }

    @Override
    public void setVisible(boolean flag) {
        leftAxis.setVisible(flag);
        rightAxis.setVisible(flag);
        plotLayer.setVisible(flag);
    }

    @Override
    public boolean isVisible() {
        // The panel counts as visible while any part is.
        return rightAxis.isVisible() || leftAxis.isVisible() || plotLayer.isVisible();
    }

    @Override
    public boolean shouldInterceptTouch(MotionEvent e) {
        // The OR stops at the first child that claims the event, in the order left axis, right
        // axis, plot.
        return leftAxis.shouldInterceptTouch(e) || rightAxis.shouldInterceptTouch(e)
                || plotLayer.shouldInterceptTouch(e);
    }

    @Override
    public void onSingleTap(MotionEvent e) {
        // A single tap is delivered to every child.
        leftAxis.onSingleTap(e);
        rightAxis.onSingleTap(e);
        plotLayer.onSingleTap(e);
    }

    @Override
    public boolean onFling(MotionEvent e) {
        return leftAxis.onFling(e) || rightAxis.onFling(e) || plotLayer.onFling(e);
    }

    @Override
    public boolean onTouchDown(MotionEvent e) {
        return leftAxis.onTouchDown(e) || rightAxis.onTouchDown(e) || plotLayer.onTouchDown(e);
    }

    @Override
    public void setChart(ChartView newChart) {
        leftAxis.setChart(newChart);
        rightAxis.setChart(newChart);
        plotLayer.setChart(newChart);
    }

}
