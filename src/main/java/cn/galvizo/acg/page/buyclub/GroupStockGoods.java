/*
 * Goods record for one group holding, identified by market id and code. It adds text fields
 * (remark, state, industry, detail) plus a held quantity and a deadline, and reads the previous
 * close from Goods as its close price.
 */
package cn.galvizo.acg.page.buyclub;

import cn.galvizo.acg.data.Goods;

/**
 * Goods subclass carrying per-group stock fields; quantity is the hold count.
 */
public class GroupStockGoods extends Goods
{
	public GroupStockGoods(int marketId, String goodsCode)
	{
		super(marketId,goodsCode);
	}

	private String remark2 = "";
	public String getRemark2() {
		return remark2;
	}
	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}
	
	private String state = "0";
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	private long  quantity = 0;
	public void setQuantity(long quantity)
	{
		this.quantity = quantity;
	}
	private long deadline = 0;
	public void setDeadline(long dealine)
	{
		this.deadline = dealine;
	}
	
	/**
	 * Narrows the long quantity to int, so a quantity above Integer.MAX_VALUE wraps to a wrong
	 * value.
	 */
	public int getHoldCount()
	{
		return (int) quantity;
	}
	/**
	 * Returns Goods' previous close, not a separately stored price.
	 */
	public String getClosePrice()
	{
		return getPreClose();
	}
	private String industry = "";
	public String getIndustry() {
		return industry;
	}
	public void setIndustry(String industry) {
		this.industry = industry;
	}
	private String detail = "";
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
}
