/*
 * Builds GoodsUpdateQuery values with a goods id, a request period and a last update market time.
 * Each setter stores a value and sets its presence bit. mergeFrom takes only the fields whose bit
 * is set in the other message, and build copies the values and bits into a new message.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

/**
 * Builder of GoodsUpdateQuery: set fields, then build().
 */
public final class GoodsUpdateQueryBuilder extends dz implements GoodsUpdateQueryOrBuilder {
    /**
     * Bits: 0x1 goodsId, 0x2 reqPeriod, 0x4 lastUpdateMarketTime.
     */
    private int bitField0_;
    private int goodsId;
    private int reqPeriod;
    private int lastUpdateMarketTime;

    GoodsUpdateQueryBuilder(eb parent) {
        super(parent);
    }

    public static GoodsUpdateQueryBuilder create() {
        return new GoodsUpdateQueryBuilder(null);
    }

    public GoodsUpdateQueryBuilder setGoodsId(int value) {
        bitField0_ |= 0x1;
        goodsId = value;
        return this;
    }

    public GoodsUpdateQueryBuilder setReqPeriod(int value) {
        bitField0_ |= 0x2;
        reqPeriod = value;
        return this;
    }

    public GoodsUpdateQueryBuilder setLastUpdateMarketTime(int value) {
        bitField0_ |= 0x4;
        lastUpdateMarketTime = value;
        return this;
    }

    public GoodsUpdateQueryBuilder mergeFrom(GoodsUpdateQuery other) {
        // Example: if other has bits 0x5, goodsId and lastUpdateMarketTime are copied and this
        // builder's reqPeriod is kept.
        if ((other.bitField0_ & 0x1) != 0) {
            bitField0_ |= 0x1;
            goodsId = other.goodsId;
        }
        if ((other.bitField0_ & 0x2) != 0) {
            bitField0_ |= 0x2;
            reqPeriod = other.reqPeriod;
        }
        if ((other.bitField0_ & 0x4) != 0) {
            bitField0_ |= 0x4;
            lastUpdateMarketTime = other.lastUpdateMarketTime;
        }
        a(other.c());
        return this;
    }

    public GoodsUpdateQuery build() {
        // Only ints are copied, so a setter called after build does not change the returned
        // message.
        GoodsUpdateQuery result = new GoodsUpdateQuery(this);
        result.bitField0_ = bitField0_;
        result.goodsId = goodsId;
        result.reqPeriod = reqPeriod;
        result.lastUpdateMarketTime = lastUpdateMarketTime;
        return result;
    }
}
