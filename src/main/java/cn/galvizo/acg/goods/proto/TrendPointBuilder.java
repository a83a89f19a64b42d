/*
 * Builds a TrendPoint from five optional values, three ints and two longs, each with its own
 * presence bit: 0x1 time, 0x2 price, 0x4 extra, 0x8 volume, 0x10 amount.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

/**
 * Builder of TrendPoint: set fields, then build().
 */
public final class TrendPointBuilder extends dz implements TrendPointOrBuilder {
    /**
     * Example: setting all five fields gives 0x1F (31); setting only price and amount gives 0x12
     * (18).
     */
    private int bitField0_;
    private int time;
    private int price;
    private int extra;
    private long volume;
    private long amount;

    TrendPointBuilder(eb parent) {
        super(parent);
    }

    public static TrendPointBuilder create() {
        return new TrendPointBuilder(null);
    }

    public TrendPointBuilder setTime(int value) {
        bitField0_ |= 0x1;
        time = value;
        return this;
    }

    public TrendPointBuilder setPrice(int value) {
        bitField0_ |= 0x2;
        price = value;
        return this;
    }

    public TrendPointBuilder setExtra(int value) {
        bitField0_ |= 0x4;
        extra = value;
        return this;
    }

    public TrendPointBuilder setVolume(long value) {
        bitField0_ |= 0x8;
        volume = value;
        return this;
    }

    public TrendPointBuilder setAmount(long value) {
        bitField0_ |= 0x10;
        amount = value;
        return this;
    }

    /**
     * Copies each value only when its bit is set in other's bitField, so merging a point that has
     * only price leaves time, extra, volume and amount as they were.
     */
    public TrendPointBuilder mergeFrom(TrendPoint other) {
        if ((other.bitField & 0x1) != 0) {
            bitField0_ |= 0x1;
            time = other.time;
        }
        if ((other.bitField & 0x2) != 0) {
            bitField0_ |= 0x2;
            price = other.price;
        }
        if ((other.bitField & 0x4) != 0) {
            bitField0_ |= 0x4;
            extra = other.extra;
        }
        if ((other.bitField & 0x8) != 0) {
            bitField0_ |= 0x8;
            volume = other.volume;
        }
        if ((other.bitField & 0x10) != 0) {
            bitField0_ |= 0x10;
            amount = other.amount;
        }
        a(other.c());
        return this;
    }

    public TrendPoint build() {
        TrendPoint result = new TrendPoint(this);
        // Bits are handed over as they are, so the result can tell a value set to zero from one
        // never set.
        result.bitField = bitField0_;
        result.time = time;
        result.price = price;
        result.extra = extra;
        result.volume = volume;
        result.amount = amount;
        return result;
    }
}
