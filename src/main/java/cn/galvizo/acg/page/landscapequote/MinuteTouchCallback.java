/*
 * Drives the crosshair on the landscape minute chart as touch events arrive. isValidIndex starts a
 * touch: it shows both lines and both tooltips, sets touchActive and fills price, change, volume
 * and average for the touched index. hasDataAt repeats the same update as the finger moves, but
 * only while touchActive is set. hasData ends the touch: it hides everything, clears touchActive
 * and asks the callback for its placeholder. All three write into the page's shared labels and its
 * single reused bundle, so the callback has to read the bundle before the next event refills it.
 */
package cn.galvizo.acg.page.landscapequote;

import android.graphics.PointF;

import cn.galvizo.acg.input.ColorUtil;
import cn.galvizo.acg.input.DateUtil;
import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.sky.libs.chart.element.ElementPredicate;

class MinuteTouchCallback implements ElementPredicate {
    final MinuteLandscapePage page;

    MinuteTouchCallback(MinuteLandscapePage page) {
        this.page = page;
    }

    @Override
    public boolean isValidIndex(int index) {
        // One index reads the price line, the volume series and the average line alike, so the
        // three are expected to line up point for point.
        PointF point = this.page.priceLine.getPoint(index);
        this.page.verticalLine.setVisible(true);
        this.page.horizontalLine.setVisible(true);
        this.page.priceTooltip.setVisible(true);
        this.page.changeTooltip.setVisible(true);
        // Setting touchActive here is what lets hasDataAt move the crosshair on later touch
        // events.
        this.page.touchActive = true;
        this.page.verticalLine.setPosition(point);
        this.page.horizontalLine.setPosition(point);
        float price = this.page.priceLine.getValue(index);
        String ps = this.page.decimalFormat.format((double) price);
        // The price text keeps defaultColor when the price equals prevClose; only a nonzero
        // comparison switches to the color from getZDPColor_v2.
        int priceColor = this.page.defaultColor;
        this.page.priceLabel.setY(point.y);
        this.page.priceLabel.setText(ps);
        int c = ColorUtil.compareValues(this.page.prevClose, price);
        if (c != 0) {
            priceColor = this.page.getZDPColor_v2(c);
        }
        this.page.priceLabel.setTextColor(priceColor);
        this.page.priceTooltip.setLabel(this.page.priceLabel);
        this.page.changeLabel.setY(point.y);
        String cs = "";
        // With prevClose zero or negative no ratio is computed. The change string stays empty, and
        // the change label keeps its previous text and color.
        if (this.page.prevClose > 0.0f) {
            // calcChangeRatio receives the difference and the base: a price of 10.5 against a
            // prevClose of 10.0 passes 0.5 and 10.0.
            float change = MinuteLandscapePage.calcChangeRatio(price - this.page.prevClose, this.page.prevClose);
            cs = FormatUtils.formatPercent(change);
            int changeColor = this.page.defaultColor;
            int s = ColorUtil.changeSign(change);
            if (s != 0) {
                changeColor = this.page.getZDPColor_v2(s);
            }
            this.page.changeLabel.setTextColor(changeColor);
            this.page.changeLabel.setText(cs);
            this.page.changeTooltip.setLabel(this.page.changeLabel);
        }
        // The raw volume is cast to int, widened to long and divided by 100 with integer division,
        // so 12345 becomes 123. That count is shown with the 手 suffix.
        long vol = ((long) ((int) this.page.volumeSeries.getItem(index).value)) / 100;
        String vs = FormatUtils.formatVolume(vol);
        float avg = this.page.averageLine.getValue(index);
        String as = this.page.decimalFormat.format((double) avg);
        if (this.page.callback != null) {
            // The bundle is reused on every event, so it is cleared first to drop the previous
            // index's values.
            this.page.bundle.clear();
            this.page.bundle.putString(QuoteLandscapePage.KEY_TIME, DateUtil.formatTime(index));
            this.page.bundle.putString(QuoteLandscapePage.KEY_PRICE, ps);
            this.page.bundle.putString(QuoteLandscapePage.KEY_CHANGE, cs);
            this.page.bundle.putString(QuoteLandscapePage.KEY_VOLUME, vs + "手");
            this.page.bundle.putString(QuoteLandscapePage.KEY_AVERAGE, as);
            // Position 1 is the display index that QuoteDisplayHandler compares with the page's
            // currentIndex; hasDataAt passes the same value.
            this.page.callback.showData(1, this.page.bundle);
        }
        return true;
    }

    @Override
    public boolean hasDataAt(int index) {
        // Moves that arrive before any isValidIndex, or after hasData cleared touchActive, update
        // nothing and return false.
        if (!this.page.touchActive) {
            return false;
        }
        PointF point = this.page.priceLine.getPoint(index);
        float price = this.page.priceLine.getValue(index);
        String ps = this.page.decimalFormat.format((double) price);
        this.page.verticalLine.setPosition(point);
        this.page.horizontalLine.setPosition(point);
        this.page.priceLabel.setText(ps);
        this.page.priceLabel.setY(point.y);
        // Here the comparison result goes to getZDPColor_v2 for every outcome, including zero,
        // rather than falling back to defaultColor as isValidIndex does.
        int priceColor = ColorUtil.compareValues(this.page.prevClose, price);
        priceColor = this.page.getZDPColor_v2(priceColor);
        this.page.priceLabel.setTextColor(priceColor);
        this.page.priceTooltip.setLabel(this.page.priceLabel);
        this.page.changeLabel.setY(point.y);
        String cs = "";
        if (this.page.prevClose > 0.0f) {
            float change = MinuteLandscapePage.calcChangeRatio(price - this.page.prevClose, this.page.prevClose);
            cs = FormatUtils.formatPercent(change);
            this.page.changeLabel.setText(cs);
            int changeColor = ColorUtil.changeSign(change);
            changeColor = this.page.getZDPColor_v2(changeColor);
            this.page.changeLabel.setTextColor(changeColor);
            this.page.changeTooltip.setLabel(this.page.changeLabel);
        }
        long vol = ((long) ((int) this.page.volumeSeries.getItem(index).value)) / 100;
        String vs = FormatUtils.formatVolume(vol);
        float avg = this.page.averageLine.getValue(index);
        String as = this.page.decimalFormat.format((double) avg);
        if (this.page.callback != null) {
            this.page.bundle.clear();
            this.page.bundle.putString(QuoteLandscapePage.KEY_TIME, DateUtil.formatTime(index));
            this.page.bundle.putString(QuoteLandscapePage.KEY_PRICE, ps);
            this.page.bundle.putString(QuoteLandscapePage.KEY_CHANGE, cs);
            this.page.bundle.putString(QuoteLandscapePage.KEY_VOLUME, vs + "手");
            this.page.bundle.putString(QuoteLandscapePage.KEY_AVERAGE, as);
            this.page.callback.showData(1, this.page.bundle);
        }
        return true;
    }

    @Override
    public boolean hasData() {
        // Ends the touch. Clearing touchActive makes later hasDataAt calls return false until a
        // new isValidIndex arrives.
        this.page.verticalLine.setVisible(false);
        this.page.horizontalLine.setVisible(false);
        this.page.priceTooltip.setVisible(false);
        this.page.changeTooltip.setVisible(false);
        this.page.touchActive = false;
        if (this.page.callback != null) {
            this.page.callback.showPlaceholder();
        }
        return true;
    }
}
