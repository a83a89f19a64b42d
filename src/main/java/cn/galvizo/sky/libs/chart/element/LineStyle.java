/*
 * Holds the color and stroke width LegendLayer uses to draw a cell's line.
 */
package cn.galvizo.sky.libs.chart.element;

public class LineStyle {
    private int color;
    private float strokeWidth;

    public int getColor() {
        return this.color;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }
}
