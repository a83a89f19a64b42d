/*
 * Gathers one K-line bar and copies it into a KLineItem on build(). The int fields are datetime,
 * price, open, high and low; volume and amount are longs. Each setter sets its own bit in
 * bitField0_, so the item can tell set fields from defaults. mergeFrom copies only the fields
 * whose bit is set in the source.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import com.a.a.dz;
import com.a.a.eb;

/**
 * Builder of KLineItem: set fields, then build().
 */
public final class KLineItemBuilder extends dz implements KLineItemOrBuilder
{
	/**
	 * Bits from low to high are 0x1 datetime, 0x2 price, 0x4 open, 0x8 high, 0x10 low, 0x20 volume
	 * and 0x40 amount.
	 */
	private int bitField0_;
	private int datetime;
	private int price;
	private int open;
	private int high;
	private int low;
	private long volume;
	private long amount;

	KLineItemBuilder(eb parent)
	{
		super(parent);
	}

	public static KLineItemBuilder create()
	{
		return new KLineItemBuilder(null);
	}

	public KLineItemBuilder setDatetime(int value)
	{
		bitField0_ |= 0x1;
		datetime = value;
		return this;
	}

	public KLineItemBuilder setPrice(int value)
	{
		bitField0_ |= 0x2;
		price = value;
		return this;
	}

	public KLineItemBuilder setOpen(int value)
	{
		bitField0_ |= 0x4;
		open = value;
		return this;
	}

	public KLineItemBuilder setHigh(int value)
	{
		bitField0_ |= 0x8;
		high = value;
		return this;
	}

	public KLineItemBuilder setLow(int value)
	{
		bitField0_ |= 0x10;
		low = value;
		return this;
	}

	public KLineItemBuilder setVolume(long value)
	{
		bitField0_ |= 0x20;
		volume = value;
		return this;
	}

	public KLineItemBuilder setAmount(long value)
	{
		bitField0_ |= 0x40;
		amount = value;
		return this;
	}

	/**
	 * Fields that are unset in other keep this builder's values. For example, merging an item
	 * whose bitField0 is 0x6 copies only price and open, and ORs 0x6 into bitField0_.
	 */
	public KLineItemBuilder mergeFrom(KLineItem other)
	{
		if ((other.bitField0 & 0x1) != 0) {
			bitField0_ |= 0x1;
			datetime = other.datetime;
		}
		if ((other.bitField0 & 0x2) != 0) {
			bitField0_ |= 0x2;
			price = other.price;
		}
		if ((other.bitField0 & 0x4) != 0) {
			bitField0_ |= 0x4;
			open = other.open;
		}
		if ((other.bitField0 & 0x8) != 0) {
			bitField0_ |= 0x8;
			high = other.high;
		}
		if ((other.bitField0 & 0x10) != 0) {
			bitField0_ |= 0x10;
			low = other.low;
		}
		if ((other.bitField0 & 0x20) != 0) {
			bitField0_ |= 0x20;
			volume = other.volume;
		}
		if ((other.bitField0 & 0x40) != 0) {
			bitField0_ |= 0x40;
			amount = other.amount;
		}
		a(other.c());
		return this;
	}

	public KLineItem build()
	{
		KLineItem result = new KLineItem(this);
		// The mask is copied as is. A field that was never set reads 0 and has its bit clear.
		result.bitField0 = bitField0_;
		result.datetime = datetime;
		result.price = price;
		result.open = open;
		result.high = high;
		result.low = low;
		result.volume = volume;
		result.amount = amount;
		return result;
	}
}
