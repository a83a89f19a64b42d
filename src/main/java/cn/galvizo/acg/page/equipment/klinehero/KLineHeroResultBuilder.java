/*
 * Collects the K-line list, first close and goods id of a KLineHeroResult, then copies them into a
 * new result on build(). bitField0_ records which scalar fields were set. Every setter and
 * mergeFrom returns the builder, so calls can be chained. build() can be called more than once,
 * because it copies the list each time.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import com.a.a.dz;
import com.a.a.eb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of KLineHeroResult: set fields, then build().
 */
public final class KLineHeroResultBuilder extends dz implements KLineHeroResultOrBuilder
{
	/**
	 * Bit 0x1 marks fisrtClose as set and bit 0x2 marks goodsId. build() copies this mask into the
	 * result unchanged.
	 */
	private int bitField0_;
	private List klines = new ArrayList();
	private int fisrtClose;
	private int goodsId;

	KLineHeroResultBuilder(eb parent)
	{
		super(parent);
	}

	public static KLineHeroResultBuilder create()
	{
		return new KLineHeroResultBuilder(null);
	}

	public KLineHeroResultBuilder addKlines(KLineItem value)
	{
		klines.add(value);
		return this;
	}

	public KLineHeroResultBuilder addAllKlines(Iterable source)
	{
		for (Object value : source) {
			klines.add(value);
		}
		return this;
	}

	public KLineHeroResultBuilder setFisrtClose(int value)
	{
		bitField0_ |= 0x1;
		fisrtClose = value;
		return this;
	}

	public KLineHeroResultBuilder setGoodsId(int value)
	{
		bitField0_ |= 0x2;
		goodsId = value;
		return this;
	}

	public KLineHeroResultBuilder mergeFrom(KLineHeroResult other)
	{
		// K-lines from other are appended, never replaced. Scalar fields are copied only when
		// other's bit shows they were set.
		klines.addAll(other.klines);
		if ((other.bitField0 & 0x1) != 0) {
			bitField0_ |= 0x1;
			fisrtClose = other.fisrtClose;
		}
		if ((other.bitField0 & 0x2) != 0) {
			bitField0_ |= 0x2;
			goodsId = other.goodsId;
		}
		a(other.c());
		return this;
	}

	public KLineHeroResult build()
	{
		KLineHeroResult result = new KLineHeroResult(this);
		result.bitField0 = bitField0_;
		// Copying into a new ArrayList before wrapping it means later adds on this builder leave
		// results already built unchanged.
		result.klines = Collections.unmodifiableList(new ArrayList(klines));
		result.fisrtClose = fisrtClose;
		result.goodsId = goodsId;
		return result;
	}
}
