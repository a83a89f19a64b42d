/*
 * Holds one trade operation: quantity, date, goods id, name, note, from and to percentages,
 * remark, and an operation label. setOperationIndex derives the label from an index, and the label
 * reads "- -" until that is called.
 */
package cn.galvizo.acg.page.buyclub;

public class TradeOperation
{
    /**
     * Looked up by operation index 0 to 4. Index 0 holds the same "- -" text used for out-of-range
     * values.
     */
    public static String[] operationNames = { "- -", "建仓", "加仓", "平仓", "减仓" };
    private int quantity;
    private String date;
    private int goodsId;
    private String name;
    private String note;
    private int fromPercent;
    private int toPercent;
    private String operationLabel = "- -";
    private int operationIndex;
    private String remark;

    public int getQuantity()
    {
        return this.quantity;
    }

    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }

    public String getDate()
    {
        return this.date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public int getGoodsId()
    {
        return this.goodsId;
    }

    public void setGoodsId(int goodsId)
    {
        this.goodsId = goodsId;
    }

    public String getNote()
    {
        return this.note;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public int getFromPercent()
    {
        return this.fromPercent;
    }

    public void setFromPercent(int fromPercent)
    {
        this.fromPercent = fromPercent;
    }

    public int getToPercent()
    {
        return this.toPercent;
    }

    public void setToPercent(int toPercent)
    {
        this.toPercent = toPercent;
    }

    public void setOperationIndex(int index)
    {
        this.operationIndex = index;
        // Any index outside 0 to 4 falls back to "- -". For example, 2 gives "加仓" and 7 gives "-
        // -".
        if ((this.operationIndex >= 0) && (this.operationIndex <= 4))
            this.operationLabel = operationNames[this.operationIndex];
        else
            this.operationLabel = "- -";
    }

    public String getOperationLabel()
    {
        return this.operationLabel;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
