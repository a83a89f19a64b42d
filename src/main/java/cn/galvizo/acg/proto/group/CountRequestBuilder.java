/*
 * Builder for CountRequest with one int field, count; bit 0x1 of bitField0_ marks it as present.
 * setCount and mergeFrom set both the value and the bit, and build copies them into a new
 * CountRequest.
 */
package cn.galvizo.acg.proto.group;

import com.a.a.dz;
import com.a.a.eb;

/**
 * Builder of CountRequest: set fields, then build().
 */
public final class CountRequestBuilder extends dz implements CountRequestOrBuilder {
    private int bitField0_;
    private int count;

    CountRequestBuilder(eb parent) {
        super(parent);
    }

    public static CountRequestBuilder create() {
        return new CountRequestBuilder(null);
    }

    public CountRequestBuilder setCount(int value) {
        bitField0_ |= 0x1;
        count = value;
        return this;
    }

    public CountRequestBuilder mergeFrom(CountRequest other) {
        // Presence is read from the bit, not the value, so a count of 0 that was set on other is
        // still copied.
        if ((other.bitField0_ & 0x1) != 0) {
            bitField0_ |= 0x1;
            count = other.count;
        }
        a(other.c());
        return this;
    }

    public CountRequest build() {
        CountRequest result = new CountRequest(this);
        result.bitField0_ = bitField0_;
        result.count = count;
        return result;
    }
}
