/*
 * Builder for MsgData with one string field, data_; bit 0x1 of bitField0_ marks it as set. setData
 * and mergeFrom set both the value and the bit, and build copies them into a new MsgData.
 */
package cn.galvizo.acg.proto;

import com.a.a.dz;
import com.a.a.eb;

/**
 * Builder of MsgData: set fields, then build().
 */
public final class MsgDataBuilder extends dz implements MsgDataOrBuilder {
    private int bitField0_;
    private Object data_ = "";

    MsgDataBuilder(eb parent) {
        super(parent);
    }

    public static MsgDataBuilder create() {
        return new MsgDataBuilder(null);
    }

    public MsgDataBuilder setData(String value) {
        bitField0_ |= 0x1;
        data_ = value;
        return this;
    }

    public MsgDataBuilder mergeFrom(MsgData other) {
        // Only a field set in other overwrites data_; if it is unset there, this builder keeps its
        // own value.
        if ((other.bitField0_ & 0x1) != 0) {
            bitField0_ |= 0x1;
            data_ = other.data_;
        }
        a(other.c());
        return this;
    }

    public MsgData build() {
        MsgData result = new MsgData(this);
        result.bitField0_ = bitField0_;
        result.data_ = data_;
        return result;
    }
}
