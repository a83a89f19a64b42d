/*
 * Holds one stock's warning settings for SetWarningPage. These are the price, rise, fall and
 * turnover thresholds as strings with their enable flags, plus buy and sell point flags for day,
 * week and hour. The text watchers write into it as fields are edited.
 */
package cn.galvizo.acg.page.optional;

/**
 * 用于关联五种预警，及对应注释
 */
class StatusHolder {

    final SetWarningPage page;

    /** 股票id */
    public String stockId;

    /** 预警价格 */
    public String price;

    /** 预警涨幅 */
    public String zf;

    /** 预警跌幅 */
    public String df;

    /** 预警换手 */
    public String turnover;

    /** 最新价格 */
    public String currentPrice;

    /** 预警价格勾选 */
    public boolean isPriceEnable;

    /** 预警涨幅勾选 */
    public boolean isZfEnable;

    /** 预警跌幅勾选 */
    public boolean isDfEnable;

    /** 预警换手勾选 */
    public boolean isTurnoverEnable;

    /** 买点(日线)勾选 */
    public boolean isBuyDayEnable;

    /** 买点(周线)勾选 */
    public boolean isBuyWeekEnable;

    /** 买点(小时)勾选 */
    public boolean isBuyHourEnable;

    /** 卖点(日线)勾选 */
    public boolean isSellDayEnable;

    /** 卖点(周线)勾选 */
    public boolean isSellWeekEnable;

    /** 卖点(小时)勾选 */
    public boolean isSellHourEnable;

    StatusHolder(final SetWarningPage page) {
        this.page = page;
        //初始化预警值为 0.00
        price = "0.00";
        zf = "0.00";
        df = "0.00";
        turnover = "0.00";
        currentPrice = "0.00";
    }

    @Override
    public int hashCode() {
        // Hashes one string built from the four thresholds and the ten flags. Two holders with
        // equal settings therefore hash alike, whatever their stockId or currentPrice. A null
        // threshold is appended as the text null.
        return new StringBuilder(String.valueOf(price)).append(zf).append(df).append(turnover).append(isPriceEnable).append(isZfEnable).append(isDfEnable).append(isTurnoverEnable).append(isBuyDayEnable).append(isBuyHourEnable).append(isBuyWeekEnable).append(isSellDayEnable).append(isSellHourEnable).append(isSellWeekEnable).toString().hashCode();
    }

    @Override
    public String toString() {
        // Lists every field except page, including stockId and currentPrice, which the hash leaves
        // out.
        return "StatusHolder [stockId=" + stockId + ", price=" + price + ", zf=" + zf + ", df=" + df +
                ", turnover=" + turnover + ", currentPrice=" + currentPrice + ", isPriceEnable=" + isPriceEnable + ", isZfEnable=" + isZfEnable +
                ", isDfEnable=" + isDfEnable + ", isTurnoverEnable=" + isTurnoverEnable + ", isBuyDayEnable=" + isBuyDayEnable + ", isBuyWeekEnable=" + isBuyWeekEnable +
                ", isBuyHourEnable=" + isBuyHourEnable + ", isSellDayEnable=" + isSellDayEnable + ", isSellWeekEnable=" + isSellWeekEnable +
                ", isSellHourEnable=" + isSellHourEnable + "]";
    }

}
