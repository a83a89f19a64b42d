/*
 * A Parcelable record for one security. The id and name are fixed at construction, and the display
 * code is derived once from the id. Quote figures are stored as preformatted strings behind plain
 * setters, so no arithmetic or parsing happens here. Until a setter runs, the numeric getters
 * return "0", getChange returns "0.00" and getChangePercent returns "0.00%". Tags form a
 * duplicate-free list only when added through addTag.
 */
package cn.galvizo.acg.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.galvizo.acg.input.FormatUtils;
import cn.galvizo.acg.input.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 证券产品信息
 */
public class Goods implements Parcelable {

    private int goodsId;
    private String name;
    private String iconUrl;
    private String preClose = "0";
    private String price = "0";
    private String open = "0";
    private String high = "0";
    private String low = "0";
    private String volume = "0";
    private String amount = "0";
    private String turnover = "0";
    private String ratio = "0";
    private String marketValue = "0";
    private String change = "0.00";
    private String ranking = "0";
    private String changePercent = "0.00%";
    private String speed = "0";
    private int flag = 0;
    private String remark = "";
    private int type = 0;
    private int color = 0xFF888888;
    /**
     * Raw list of tag strings; getTags hands out this live list, so items added to it directly
     * skip the duplicate check in addTag.
     */
    private List tags = new ArrayList();

    /**
     * Starts true, so a new record is visible until setVisible(false) is called.
     */
    private boolean visible = true;


    public Goods(int goodsId, String goodsName) {
        super();

        this.goodsId = goodsId;
        this.name = goodsName;

        // Board codes show as "BKnnnn". Every other id shows its six-digit stock code, for example
        // id 1399001 gives "399001".
        if (FormatUtils.isBkCode(this.goodsId)) {
            this.iconUrl = FormatUtils.formatBkCodeUpper(this.goodsId);
        } else {
            String code = StringUtils.toGoodsCode(String.valueOf(goodsId));
            this.iconUrl = code;
        }

    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }



    /******************************************************************
     * base info
     ******************************************************************/
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns the same constructor-built string as getIconUrl; neither has a setter, so the code
     * always follows the id given at construction.
     */
    public String getCode() {
        return iconUrl;
    }

    public String getPreClose() {
        return preClose;
    }

    /**
     * Like the other quote setters, this stores the string as given with no parsing or null check;
     * passing null makes the getter return null.
     */
    public void setPreClose(String preClose) {
        this.preClose = preClose;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public void addTag(String _tag) {
        // hasTag scans the list, so adding n tags costs about n²/2 comparisons; a null tag can be
        // added once, because contains also matches null.
        if (!hasTag(_tag)) {
            tags.add(_tag);
        }
    }

    public List getTags(){
        return tags;
    }

    /**
     * Matching uses String.equals through List.contains, so case counts: "A" and "a" are different
     * tags.
     */
    public boolean hasTag(String _tag) {
        return tags.contains(_tag);
    }


    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getChange() {
        return change;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setChangePercent(String changePercent) {
        this.changePercent = changePercent;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRanking() {
        return ranking;
    }

    public String getChangePercent() {
        return changePercent;
    }

    public String getSpeed() {
        return speed;
    }



    public int getFlag() {
        return flag;
    }

    /**
     * Replaces the whole int; no bits are combined with the old value.
     */
    public void setFlag(int newflag) {
        this.flag = newflag;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
