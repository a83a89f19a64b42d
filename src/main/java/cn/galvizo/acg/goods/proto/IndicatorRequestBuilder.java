/*
 * Builds IndicatorRequest values for goods id, indicator id and cycle. Each setter stores a value
 * and sets its presence bit. mergeFrom copies only the fields marked in the other request's
 * bitField, and build copies the values and bits into a new request.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

/**
 * Builder of IndicatorRequest: set fields, then build().
 */
public final class IndicatorRequestBuilder extends dz implements IndicatorRequestOrBuilder {
    /**
     * Bits: 0x1 goodsId, 0x2 indicatorId, 0x4 cycle; the built message keeps them in bitField.
     */
    private int bitField0_;
    private int goodsId;
    private int indicatorId;
    private int cycle;

    IndicatorRequestBuilder(eb parent) {
        super(parent);
    }

    public static IndicatorRequestBuilder create() {
        return new IndicatorRequestBuilder(null);
    }

    public IndicatorRequestBuilder setGoodsId(int value) {
        bitField0_ |= 0x1;
        goodsId = value;
        return this;
    }

    public IndicatorRequestBuilder setIndicatorId(int value) {
        bitField0_ |= 0x2;
        indicatorId = value;
        return this;
    }

    public IndicatorRequestBuilder setCycle(int value) {
        bitField0_ |= 0x4;
        cycle = value;
        return this;
    }

    public IndicatorRequestBuilder mergeFrom(IndicatorRequest other) {
        // A field not set in other keeps this builder's value, so merging an empty request changes
        // nothing.
        if ((other.bitField & 0x1) != 0) {
            bitField0_ |= 0x1;
            goodsId = other.goodsId;
        }
        if ((other.bitField & 0x2) != 0) {
            bitField0_ |= 0x2;
            indicatorId = other.indicatorId;
        }
        if ((other.bitField & 0x4) != 0) {
            bitField0_ |= 0x4;
            cycle = other.cycle;
        }
        a(other.c());
        return this;
    }

    public IndicatorRequest build() {
        IndicatorRequest result = new IndicatorRequest(this);
        result.bitField = bitField0_;
        result.goodsId = goodsId;
        result.indicatorId = indicatorId;
        result.cycle = cycle;
        return result;
    }
}
