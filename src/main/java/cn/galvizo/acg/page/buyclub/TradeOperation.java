package cn.galvizo.acg.page.buyclub;

/**
 * Trade record whose operation label comes from the index into operationNames.
 */
public class TradeOperation
{
    /**
     * Index 0 and out-of-range indices both show the "- -" placeholder.
     */
    public static String[] operationNames = { "- -", "建仓", "加仓", "平仓", "减仓" };
    private int quantity;
    private String code;
    private int amount;
    private String time;
    private String note;
    private int type;
    private int level;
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

    public String getCode()
    {
        return this.code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public int getAmount()
    {
        return this.amount;
    }

    public void setAmount(int amount)
    {
        this.amount = amount;
    }

    public String getNote()
    {
        return this.note;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public int getType()
    {
        return this.type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getLevel()
    {
        return this.level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setOperationIndex(int index)
    {
        this.operationIndex = index;
        // The bound 4 matches the last index of operationNames. Extending the array also needs
        // this check changed.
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

    public String getTime()
    {
        return this.time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }
}
