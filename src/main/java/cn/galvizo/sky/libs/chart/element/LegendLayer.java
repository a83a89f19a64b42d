/*
 * Draws a legend grid of rowCount by columnCount cells, each holding a LegendEntry under a
 * CellKey. measure must run first: it sets up the paint and computes the line height, row height
 * and column width that draw uses. Changes to the counts or margins therefore take effect only
 * after the next measure. draw shows one of three layouts: a single no-data message; a label above
 * a value, centered in each cell; or extra text, label and value side by side, with an optional
 * styled line from lineStyles.
 */
package cn.galvizo.sky.libs.chart.element;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LegendLayer extends ChartElement {
    private int rowCount = 1;
    private int columnCount = 1;
    private float rowHeight = 0;
    private float columnWidth = 0;
    /**
     * The maps use raw types, so keys and values are cast back to CellKey, LegendEntry and
     * LineStyle when read.
     */
    private Map entries = new HashMap();
    private Map lineStyles = new HashMap();
    private float lineHeight = 0;
    private int textSize = 18;
    private int textColor = Color.GRAY;
    private int displayMode = 0;
    private String noDataText = "没有数据";
    private boolean noData = false;
    private int backgroundColor = 0;

    @Override
    public RectF measure(RectF viewport) {
        getPaint().setColor(color);
        getPaint().setTextSize(textSize);
        getPaint().setAntiAlias(true);
        getPaint().setTextAlign(Paint.Align.LEFT);

        left = viewport.left;
        right = viewport.right;

        Paint.FontMetrics fMetrics = getPaint().getFontMetrics();
        // Line height is the font's ascent-to-descent span rounded up, plus 2: an ascent of -17.2
        // and a descent of 4.5 give ceil(21.7) + 2 = 24.
        lineHeight = (float)(Math.ceil(fMetrics.descent - fMetrics.ascent) + 2);

        top = viewport.top;
        bottom = viewport.bottom;

        // Rows and columns split the inner area evenly: a height of 100 with margins of 10 and 10
        // and rowCount 2 gives rowHeight 40.
        rowHeight = (bottom - top - marginTop - marginBottom) / rowCount;
        columnWidth = (right - left - marginLeft - marginRight) / columnCount;

        return new RectF(left, top, right, bottom);
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint.FontMetrics fMetrics = getPaint().getFontMetrics();

        float x = left;
        float y = top;



        x += marginLeft;

        // A background color of 0 skips the fill.
        if (backgroundColor != 0) {
            getPaint().setColor(backgroundColor);
            canvas.drawRect(left, top, right, bottom, getPaint());
        }

        if (isNoData()) {
            
            // This puts the baseline at the vertical middle of the inner area, shifted by the
            // average of the font's top and bottom so that the text sits centered.
            y += (bottom - top - marginTop - marginBottom) / 2 + (fMetrics.bottom + fMetrics.top)
                    / 2 + marginTop;
            getPaint().setColor(textColor);
            
            float textWidth = getPaint().measureText(noDataText);
            canvas.drawText(noDataText, x + textWidth / 2, y , getPaint());

        } else if (this.displayMode == 1) {
            // sub text and text on two lines, centered in the cell
            y += rowHeight / 2 + (fMetrics.bottom + fMetrics.top) / 2 + marginTop;
            // HashMap iteration order is undefined, but each entry sets its own color and
            // position, so the order does not change the result.
            for (Iterator iter = entries.entrySet().iterator(); iter.hasNext();) {
                Map.Entry element = (Map.Entry)iter.next();
                LegendEntry entry = (LegendEntry)element.getValue();
                CellKey key = (CellKey)element.getKey();

                String text = entry.getText();
                int color = entry.getColor();
                float textWidth = getPaint().measureText(text);

                text = entry.getSubText();
                color = entry.getSubColor();
                textWidth = getPaint().measureText(text);

                getPaint().setColor(color);

                // Each line is centered in its column: columnWidth 100 and a text width of 40
                // start it 30 px into the column.
                float textX = x + key.column * columnWidth + (columnWidth - textWidth) / 2;
                float textY = y + key.row * rowHeight;
                canvas.drawText(text, textX, textY, getPaint());

                text = entry.getText();
                color = entry.getColor();
                textWidth = getPaint().measureText(text);

                getPaint().setColor(color);

                textX = x + key.column * columnWidth + (columnWidth - textWidth) / 2;
                // The value is drawn one lineHeight below the label.
                textY += lineHeight;
                canvas.drawText(text, textX, textY, getPaint());

            }

        } else {

            // extra text, sub text and text in one row
            y += rowHeight / 2 - (fMetrics.bottom + fMetrics.top) / 2 + marginTop;
            float textWidth2 = 0;
            for (Iterator iter = entries.entrySet().iterator(); iter.hasNext();) {
                Map.Entry element = (Map.Entry)iter.next();
                LegendEntry entry = (LegendEntry)element.getValue();
                CellKey key = (CellKey)element.getKey();

                String text = entry.getText();
                int color = entry.getColor();
                textWidth2 = getPaint().measureText(text);
                
                text = entry.getSubText();
                color = entry.getSubColor();
                float textWidth = getPaint().measureText(text);

                text = entry.getExtraText();
                color = entry.getExtraColor();
                // textWidth2 ends up as the extra text's width and textWidth as the label's width;
                // the label starts after the first, and the value after both.
                textWidth2 = getPaint().measureText(text);
                
                getPaint().setColor(color);

                // x is reset to the left margin for each entry, because the line-style block below
                // also moves it.
                x = left;
                x += marginLeft;
                // Column 2 with columnWidth 100 starts the extra text 200 px right of the left
                // margin.
                canvas.drawText(text, x + key.column * columnWidth , y + key.row * rowHeight, getPaint());

                text = entry.getSubText();
                color = entry.getSubColor();
                getPaint().setColor(color);

                canvas.drawText(text, x + key.column * columnWidth + textWidth2, y + key.row
                        * rowHeight, getPaint());

                text = entry.getText();
                color = entry.getColor();
                getPaint().setColor(color);

                canvas.drawText(text, x + key.column * columnWidth + textWidth2 + textWidth, y + key.row
                        * rowHeight, getPaint());

                // A line is drawn only when lineStyles holds this entry's key, in that style's
                // color and stroke width.
                if (lineStyles.containsKey(key)) {
                    LineStyle style = (LineStyle)lineStyles.get(key);
                    float lineY = y + key.row * rowHeight + rowHeight / 2 + (fMetrics.bottom + fMetrics.top)
                            / 2;

                    x = left;
                    x += marginLeft;

                    getPaint().setColor(style.getColor());
                    getPaint().setStrokeWidth(style.getStrokeWidth());

                    canvas.drawLine(x, lineY, x + columnWidth, lineY, getPaint());
                }

            }
        }
    }

    @Override
    public void layout(RectF viewport) {
    }

    public void setEntry(int row, int column, LegendEntry entry) {
        // Every call creates a new key object for the cell.
        CellKey key = new CellKey(this, row, column);
        entries.put(key, entry);
    }

    public void clearEntries() {
        entries.clear();
    }

    public void setColumnCount(int count) {
        this.columnCount = count;
    }

    public void setRowCount(int count) {
        this.rowCount = count;
    }
    
    public boolean isNoData(){
        return  noData ;
    }
}
