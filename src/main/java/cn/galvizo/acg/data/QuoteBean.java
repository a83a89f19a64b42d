/*
 * One row of a mixed list whose itemType says which of four constructors filled it. The options
 * are a news item (url, title, time, source, read flag, category and three ints), a bare extra
 * string, a stock quote, or a category header with sequence, sortCls and sortName. Fields a
 * constructor does not set stay null, false or 0, so callers should read only the getters that
 * match the row's kind. There are two category fields: sortcls comes from the news constructor and
 * only toString shows it, while sortCls comes from the header constructor and getSortCls returns
 * it.
 */
package cn.galvizo.acg.data;

public class QuoteBean {

    private int itemType;// 子布局类型
    private String url;// url
    private String title;// 标题
    private String time;// 时间
    private String from;// 来源
    private boolean isHasRead;// 是否已阅读

    private String sortcls;// 所属分类

    private String stockName;// 证券名
    private String stockCode;// 证券代码


    private String stockPrice;// 证券价
    private String stockZdf;// 证券涨跌幅

    private int goodsId; // 证券Id
    private String extra;

    private int level;

    private int rank;

    private int score;

    private int sequence;
    private String sortName;
    private String sortCls;

    /**
     * level, rank and score can each be read through two getters: getLevel and getEnd, getRank and
     * getPageSize, getScore and getSortId return the same fields.
     */
    public QuoteBean(int itemType, String url, String title, String time, String from, boolean isHasRead, String sortcls, int level, int rank, int score) {
        super();

        this.itemType = itemType;
        this.url = url;
        this.title = title;
        this.time = time;
        this.from = from;
        this.isHasRead = isHasRead;
        this.sortcls = sortcls;
        this.rank = rank;
        this.level = level;
        this.score = score;
    }

    public QuoteBean(int itemType, String extra) {
        super();

        this.itemType = itemType;
        this.extra = extra;
    }

    /**
     * 报价构造方法
     */
    public QuoteBean(int itemType, String stockName, String stockCode, String stockPrice, String stockZdf, int goodsId) {
        super();

        this.itemType = itemType;
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.stockPrice = stockPrice;
        this.stockZdf = stockZdf;
        this.goodsId = goodsId;
    }

    public QuoteBean(int itemType, int sequence, String sortCls, String sortName) {
        super();

        this.itemType = itemType;
        this.sequence = sequence;
        this.sortCls = sortCls;
        this.sortName = sortName;
    }

    @Override
    public String toString() {
        // Leaves out extra, level, rank, score, sequence, sortName and sortCls, so two header rows
        // print alike apart from itemType.
        return "QuoteBean [itemType=" + itemType + ", url=" + url + ", title=" + title + ", time=" + time + ", from="
                + from + ", isHasRead=" + isHasRead + ", sortcls=" + sortcls + ", stockName=" + stockName
                + ", stockCode=" + stockCode + ", stockPrice=" + stockPrice + ", stockZdf=" + stockZdf + ", goodsId="
                + goodsId + "]";
    }

    public int getItemType() {
        return itemType;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public void setHasRead(boolean isHasRead) {
        this.isHasRead = isHasRead;
    }

    public String getStockName() {
        return stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockPrice() {
        return stockPrice;
    }

    public String getStockZdf() {
        return stockZdf;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getExtra() {
        return extra;
    }

    public int getSequence() {
        return sequence;
    }

    public String getSortCls() {
        return sortCls;
    }

    public String getSortName() {
        return sortName;
    }

    public int getRank() {
        return rank;
    }

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }

    /**
     * Same value as getStockName; null for any row not built by the quote constructor.
     */
    public String getName() {
        return stockName;
    }

    /**
     * The news constructor is called with (nEnd, listCount, index) in the level, rank and score
     * places: the last page flag, the page size and the sort id of the row.
     */
    public int getEnd() {
        return level;
    }

    public int getPageSize() {
        return rank;
    }

    public int getSortId() {
        return score;
    }
}
