/*
 * Serializable bean for one group comment: price fields, remark, title, tag, status, content, two
 * timestamps, paging values and a nickname. Every field starts with a non-null default, strings as
 * "" or "0" and numbers as zero, so an instance whose setters were never called holds no nulls.
 * The accessors only read or replace fields; none of them validates or converts what it is given.
 */
package cn.galvizo.acg.page.buyclub;

import java.io.Serializable;

public class GroupCommentInfo implements Serializable
{
	public String getPriceLow() {
		return priceLow;
	}

	public void setPriceLow(String priceLow) {
		this.priceLow = priceLow;
	}

	public String getPriceHigh() {
		return priceHigh;
	}

	public void setPriceHigh(String priceHigh) {
		this.priceHigh = priceHigh;
	}

	public String getPriceOpen() {
		return priceOpen;
	}

	public void setPriceOpen(String priceOpen) {
		this.priceOpen = priceOpen;
	}

	public String getPriceClose() {
		return priceClose;
	}

	public void setPriceClose(String priceClose) {
		this.priceClose = priceClose;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Prices are strings that default to "0" rather than "", so code that parses an untouched
	 * instance as numbers reads zero instead of failing on an empty string.
	 */
	private String priceLow = "0";
	private String priceHigh = "0";
	private String priceOpen = "0";
	private String priceClose = "0";
	private String remark = "";// 备注内容
	private String title = ""; //标题
	private String tag = "";
	private int status = 0;
	private String content = "";//提交内容
	/**
	 * Both timestamps start at zero; this class fixes no unit or epoch for them.
	 */
	private long createTime = 0;
	private long updateTime = 0;
	/**
	 * Paging values start at zero and are stored as given, with no range check.
	 */
	private int pageIndex = 0;
	private int pageSize = 0;
	private String nickname = "";
}
