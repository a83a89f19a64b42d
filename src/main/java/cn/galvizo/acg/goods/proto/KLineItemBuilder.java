/*
 * Builds KLineItem values that hold one datetime. setDatetime marks bit 0x1, mergeFrom copies
 * datetime only when other has that bit, and build copies the value and bit into a new item.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

/**
 * Builder of KLineItem: set fields, then build().
 */
public final class KLineItemBuilder extends dz implements KLineItemOrBuilder {
    private int bitField0_;
    private int datetime;

    KLineItemBuilder(eb parent) {
        super(parent);
    }

    public static KLineItemBuilder create() {
        return new KLineItemBuilder(null);
    }

    public KLineItemBuilder setDatetime(int value) {
        bitField0_ |= 0x1;
        datetime = value;
        return this;
    }

    public KLineItemBuilder mergeFrom(KLineItem other) {
        // If other lacks the bit, the current datetime is kept.
        if ((other.bitField & 0x1) != 0) {
            bitField0_ |= 0x1;
            datetime = other.datetime;
        }
        a(other.c());
        return this;
    }

    public KLineItem build() {
        KLineItem result = new KLineItem(this);
        result.bitField = bitField0_;
        result.datetime = datetime;
        return result;
    }
}
