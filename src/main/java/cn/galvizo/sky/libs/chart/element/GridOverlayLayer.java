/*
 * Combines a left axis, a plot layer and a right axis into one element that stacks all three on
 * the same viewport. It draws a dashed grid behind the plot, then the plot, then the axes. Layout,
 * bounds, visibility, chart and touch calls are forwarded to the three children. measure must run
 * before draw, because draw reads the bounds that each child's measure sets. All three setters
 * must be called before any other method, since every method uses the children without a null
 * check.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import cn.galvizo.sky.libs.chart.ChartView;

public class GridOverlayLayer extends ChartElement {
    private ChartElement leftAxis = null;
    private ChartElement plotLayer = null;
    private ChartElement rightAxis = null;
    private RectF leftRect = null;
    private RectF plotRect = null;
    private RectF rightRect = null;

    @Override
    public RectF measure(RectF viewport) {
        leftRect = leftAxis.measure(viewport);
        rightRect = rightAxis.measure(viewport);

        // Neither axis narrows the plot here: the plot is measured against a copy of the full
        // viewport, so the three children overlap.
        plotRect = new RectF(viewport);

        plotLayer.measure(plotRect);

        left = viewport.left;
        top = viewport.top;
        right = viewport.right;
        bottom = viewport.bottom;

        return viewport;
    }

    @Override
    public void draw(Canvas canvas) {
        // The grid is drawn only while the plot is visible, in the plot's own line color and
        // width.
        if (plotLayer.isVisible()) {
            getPaint().setColor(plotLayer.getLineColor());
            getPaint().setStrokeWidth(plotLayer.getLineWidth());
            getPaint().setStyle(Paint.Style.STROKE);

            // A selected plot also gets an outline along its bounds.
            if (plotLayer.isSelected()) {
                canvas.drawRect(plotLayer.getBounds(), getPaint());
            }

            if (plotLayer.isLeftEnabled()) {
                //画主区栅格的横线
                Path path = new Path();
                int count = plotLayer.getLeftPadding();
                float itemWidth = plotLayer.getHeight() / (count + 1);
                float lineX = plotLayer.getTop();
                int centerLineIndex = -1;
                // Only a highlighted plot with an odd count of at least 3 gets a solid middle
                // line: count 5 gives index 2, the third line. Otherwise the index stays -1, which
                // no loop index matches.
                if (plotLayer.isHighlighted() && count >= 3) {
                    if (count % 2 == 0)
                        centerLineIndex = -1;
                    else
                        centerLineIndex = count / 2;
                }
                for (int index = 0; index < count; index++) {
                    lineX += itemWidth;
                    float lineY = plotLayer.getLeft();
                    if (centerLineIndex != index) {

                        // Dashes are 4 px long and start every 8 px; only each dash's start is
                        // checked against the right edge.
                        while (lineY < plotLayer.getRight()) {
                            path.moveTo(lineY, lineX);
                            path.lineTo(lineY + 4, lineX);
                            lineY += 8;
                        }
                        // Drawing and resetting per line keeps the path from collecting earlier
                        // lines.
                        canvas.drawPath(path, getPaint());
                        path.reset();
                    } else {
                        canvas.drawLine(lineY, lineX, plotLayer.getRight(), lineX, getPaint());
                    }
                }
            }
            if (plotLayer.isRightEnabled()) {
                //画主区栅格的竖线
                Path path = new Path();
                int count = plotLayer.getRightPadding();
                float itemWidth = plotLayer.getWidth() / (count + 1);
                float lineX = plotLayer.getLeft();
                for (int index = 0; index < count; index++) {
                    lineX += itemWidth;
                    float lineY = plotLayer.getTop();
                    while (lineY < plotLayer.getBottom()) {
                        path.moveTo(lineX, lineY);
                        path.lineTo(lineX, lineY + 4);
                        lineY += 8;
                    }
                    canvas.drawPath(path, getPaint());
                    path.reset();
                }
            }
            // The plot is drawn after its grid, so its content covers the grid lines.
            plotLayer.draw(canvas);
        }

        // The axes are drawn last, without a grid of their own, over the plot.
        if (leftAxis.isVisible()) {
            leftAxis.draw(canvas);
        }
        if (rightAxis.isVisible()) {
            rightAxis.draw(canvas);
        }
    }

    @Override
    public void layout(RectF viewport) {
        leftAxis.layout(viewport);
        rightAxis.layout(viewport);
        plotLayer.layout(viewport);
    }

    @Override
    public void setBounds(float x1, float y1, float x2, float y2) {
        super.setBounds(x1, y1, x2, y2);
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
        // The group counts as visible while any one child is.
        return rightAxis.isVisible() || leftAxis.isVisible() || plotLayer.isVisible();
    }

    @Override
    public boolean shouldInterceptTouch(MotionEvent e) {
        // The OR stops at the first child that returns true, so the later children are not asked;
        // the same holds for onFling and onTouchDown.
        return leftAxis.shouldInterceptTouch(e) || rightAxis.shouldInterceptTouch(e) || plotLayer.shouldInterceptTouch(e);
    }

    @Override
    public void onSingleTap(MotionEvent e) {
        // A single tap reaches all three children whatever each one does with it.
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
