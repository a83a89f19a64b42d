/*
 * Collects count, limit and offset for a QuoteRequest and copies them into a new QuoteRequest on
 * build(). Each setter records its field in bitField0_ (0x1 count, 0x2 limit, 0x4 offset), and
 * mergeFrom takes a field from another QuoteRequest only when that request has the matching bit
 * set.
 */
package cn.galvizo.acg.proto.group;

import com.a.a.dz;
import com.a.a.eb;

/**
 * Builder of QuoteRequest: set fields, then build().
 */
public final class QuoteRequestBuilder extends dz implements PageRequestOrBuilder {
    private int bitField0_;
    private int count_;
    private int limit_;
    private int offset_;

    QuoteRequestBuilder(eb parent) {
        super(parent);
    }

    public static QuoteRequestBuilder create() {
        return new QuoteRequestBuilder(null);
    }

    public QuoteRequestBuilder setCount(int value) {
        bitField0_ |= 0x1;
        count_ = value;
        return this;
    }

    public QuoteRequestBuilder setLimit(int value) {
        bitField0_ |= 0x2;
        limit_ = value;
        return this;
    }

    public QuoteRequestBuilder setOffset(int value) {
        bitField0_ |= 0x4;
        offset_ = value;
        return this;
    }

    /**
     * A field left unset in other keeps its value here; e.g. merging a request that set only
     * offset keeps this builder's count and limit.
     */
    public QuoteRequestBuilder mergeFrom(QuoteRequest other) {
        if ((other.bitField0_ & 0x1) != 0) {
            bitField0_ |= 0x1;
            count_ = other.count_;
        }
        if ((other.bitField0_ & 0x2) != 0) {
            bitField0_ |= 0x2;
            limit_ = other.limit_;
        }
        if ((other.bitField0_ & 0x4) != 0) {
            bitField0_ |= 0x4;
            offset_ = other.offset_;
        }
        a(other.c());
        return this;
    }

    public QuoteRequest build() {
        QuoteRequest result = new QuoteRequest(this);
        result.bitField0_ = bitField0_;
        result.count_ = count_;
        result.limit_ = limit_;
        result.offset_ = offset_;
        return result;
    }
}
