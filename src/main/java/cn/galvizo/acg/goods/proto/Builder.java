/*
 * Builds ItemQuery values. Each setter stores a value and sets that field's presence bit.
 * mergeFrom copies only the fields marked in another ItemQuery, and build copies the values and
 * bits into a new ItemQuery.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

/**
 * Builder of ItemQuery: set fields, then build().
 */
public final class Builder extends dz implements ItemQueryOrBuilder {
    /**
     * Bit 0x1 marks type and 0x2 marks text; build copies the bits so the message knows which
     * fields were set.
     */
    private int bitField0_;
    private int type_;
    private Object text_ = "";

    Builder(eb parent) {
        super(parent);
    }

    public static Builder create() {
        return new Builder(null);
    }

    public Builder setType(int value) {
        bitField0_ |= 0x1;
        type_ = value;
        return this;
    }

    public Builder setText(String value) {
        bitField0_ |= 0x2;
        text_ = value;
        return this;
    }

    public Builder mergeFrom(ItemQuery other) {
        // Fields not set in other leave this builder's values unchanged.
        if ((other.bitField0_ & 0x1) != 0) {
            bitField0_ |= 0x1;
            type_ = other.type_;
        }
        if ((other.bitField0_ & 0x2) != 0) {
            bitField0_ |= 0x2;
            text_ = other.text_;
        }
        a(other.c());
        return this;
    }

    public ItemQuery build() {
        ItemQuery result = new ItemQuery(this);
        result.bitField0_ = bitField0_;
        result.type_ = type_;
        result.text_ = text_;
        return result;
    }
}
