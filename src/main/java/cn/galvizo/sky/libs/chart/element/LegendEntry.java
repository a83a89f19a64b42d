/*
 * Holds the strings and colors for one legend cell: a value text, a label kept as subText, and an
 * extra text, each with its own color and each defaulting to black. LegendLayer reads them through
 * the getters when it draws.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Color;

public class LegendEntry {
    private String text = "";
    private int color = Color.BLACK;
    private String subText = "";
    private int subColor = Color.BLACK;
    private String extraText = "";
    private int extraColor = Color.BLACK;

    /**
     * The argument order puts the label first and the value second.
     */
    public LegendEntry(String subText, String text, int textColor, int subColor) {
        this.text = text;
        this.color = textColor;
        this.subColor = subColor;
        this.subText = subText;
    }

    public LegendEntry(String subText, String text, int color) {
        // The shorter form gives the value and the label the same color.
        this(subText, text, color, color);
    }

    public int getColor() {
        return this.color;
    }

    public String getText() {
        return this.text;
    }

    public void setValue(String text) {
        this.text = text;
    }

    public void setValueColor(int color) {
        this.color = color;
    }

    public void setLabel(String text) {
        this.subText = text;
    }

    public String getSubText() {
        return this.subText;
    }

    public int getSubColor() {
        return subColor;
    }

    public String getExtraText() {
        return this.extraText;
    }

    public int getExtraColor() {
        return this.extraColor;
    }

}
