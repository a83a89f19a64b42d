/*
 * Builds an UpdateRequest from a goods id, two ints and a boolean flag, each marked present in
 * bitField0_ as 0x1, 0x2, 0x4 and 0x8 in that order.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

/**
 * Builder of UpdateRequest: set fields, then build().
 */
public final class UpdateRequestBuilder extends dz implements UpdateRequestOrBuilder {
    private int bitField0_;
    private int goodsId;
    private int lastUpdateMarketDate;
    private int lastRecvTime;
    private boolean requestMmp;

    UpdateRequestBuilder(eb parent) {
        super(parent);
    }

    public static UpdateRequestBuilder create() {
        return new UpdateRequestBuilder(null);
    }

    public UpdateRequestBuilder setGoodsId(int value) {
        bitField0_ |= 0x1;
        goodsId = value;
        return this;
    }

    public UpdateRequestBuilder setLastUpdateMarketDate(int value) {
        bitField0_ |= 0x2;
        lastUpdateMarketDate = value;
        return this;
    }

    public UpdateRequestBuilder setLastRecvTime(int value) {
        bitField0_ |= 0x4;
        lastRecvTime = value;
        return this;
    }

    /**
     * Even false sets bit 0x8, so an explicit false stays distinguishable from a flag never set.
     */
    public UpdateRequestBuilder setRequestMmp(boolean value) {
        bitField0_ |= 0x8;
        requestMmp = value;
        return this;
    }

    /**
     * Fields whose bit is clear in other's bitField keep this builder's values while set ones
     * overwrite them; other's unknown fields (c()) are then passed to the inherited a.
     */
    public UpdateRequestBuilder mergeFrom(UpdateRequest other) {
        if ((other.bitField & 0x1) != 0) {
            bitField0_ |= 0x1;
            goodsId = other.goodsId;
        }
        if ((other.bitField & 0x2) != 0) {
            bitField0_ |= 0x2;
            lastUpdateMarketDate = other.lastUpdateMarketDate;
        }
        if ((other.bitField & 0x4) != 0) {
            bitField0_ |= 0x4;
            lastRecvTime = other.lastRecvTime;
        }
        if ((other.bitField & 0x8) != 0) {
            bitField0_ |= 0x8;
            requestMmp = other.requestMmp;
        }
        a(other.c());
        return this;
    }

    public UpdateRequest build() {
        UpdateRequest result = new UpdateRequest(this);
        // Example: setGoodsId followed by setRequestMmp(false) gives bitField 0x9.
        result.bitField = bitField0_;
        result.goodsId = goodsId;
        result.lastUpdateMarketDate = lastUpdateMarketDate;
        result.lastRecvTime = lastRecvTime;
        result.requestMmp = requestMmp;
        return result;
    }
}
