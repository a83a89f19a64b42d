/*
 * Collects the market and system dates and times of a MarketTimeReply, then turns them into a
 * reply with build(). Each setter marks its field in a bit of bitField0_. mergeFrom copies only
 * the fields whose bits are set in another reply. build() hands over the values and the bits
 * together, so a field never set carries 0 but stays marked absent.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

/**
 * Builder of MarketTimeReply: set fields, then build().
 */
public final class MarketTimeReplyBuilder extends dz implements MarketTimeReplyOrBuilder {
    /**
     * Presence bits: 0x1 curMarketDate, 0x2 curMarketTime, 0x4 curSysDate, 0x8 curSysTime; build()
     * copies the whole mask unchanged.
     */
    private int bitField0_;
    private int curMarketDate;
    private int curMarketTime;
    private int curSysDate;
    private int curSysTime;

    MarketTimeReplyBuilder(eb parent) {
        super(parent);
    }

    public static MarketTimeReplyBuilder create() {
        return new MarketTimeReplyBuilder(null);
    }

    public MarketTimeReplyBuilder setCurMarketDate(int value) {
        bitField0_ |= 0x1;
        curMarketDate = value;
        return this;
    }

    public MarketTimeReplyBuilder setCurMarketTime(int value) {
        bitField0_ |= 0x2;
        curMarketTime = value;
        return this;
    }

    public MarketTimeReplyBuilder setCurSysDate(int value) {
        bitField0_ |= 0x4;
        curSysDate = value;
        return this;
    }

    public MarketTimeReplyBuilder setCurSysTime(int value) {
        bitField0_ |= 0x8;
        curSysTime = value;
        return this;
    }

    /**
     * A field unmarked in other keeps this builder's value and bit. For example, if other has only
     * 0x1 and 0x4 set, only curMarketDate and curSysDate are overwritten.
     */
    public MarketTimeReplyBuilder mergeFrom(MarketTimeReply other) {
        if ((other.bitField & 0x1) != 0) {
            bitField0_ |= 0x1;
            curMarketDate = other.curMarketDate;
        }
        if ((other.bitField & 0x2) != 0) {
            bitField0_ |= 0x2;
            curMarketTime = other.curMarketTime;
        }
        if ((other.bitField & 0x4) != 0) {
            bitField0_ |= 0x4;
            curSysDate = other.curSysDate;
        }
        if ((other.bitField & 0x8) != 0) {
            bitField0_ |= 0x8;
            curSysTime = other.curSysTime;
        }
        a(other.c());
        return this;
    }

    public MarketTimeReply build() {
        MarketTimeReply result = new MarketTimeReply(this);
        result.bitField = bitField0_;
        result.curMarketDate = curMarketDate;
        result.curMarketTime = curMarketTime;
        result.curSysDate = curSysDate;
        result.curSysTime = curSysTime;
        return result;
    }
}
