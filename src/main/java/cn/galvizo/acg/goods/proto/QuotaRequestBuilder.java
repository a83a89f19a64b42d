/*
 * Gathers a timeframe, start index, sort field and row limit for a QuotaRequest. Setters record
 * presence in bitField0_ (0x1 timeframe, 0x2 startIndex, 0x4 sortField, 0x8 rowLimit). mergeFrom
 * copies only the fields marked in another request, and build() passes the values and the mask
 * together.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

/**
 * Builder of QuotaRequest: set fields, then build().
 */
public final class QuotaRequestBuilder extends dz implements QuotaRequestOrBuilder2 {
    private int bitField0_;
    private int timeframe;
    private int startIndex;
    /**
     * sortField starts at 6 and rowLimit at 16. build() sends these starting values even when
     * their setters were never called, yet bits 0x4 and 0x8 stay clear, so the request holds them
     * as values without marking them present.
     */
    private int sortField = 6;
    private int rowLimit = 16;

    QuotaRequestBuilder(eb parent) {
        super(parent);
    }

    public static QuotaRequestBuilder create() {
        return new QuotaRequestBuilder(null);
    }

    public QuotaRequestBuilder setTimeframe(int value) {
        bitField0_ |= 0x1;
        timeframe = value;
        return this;
    }

    public QuotaRequestBuilder setStartIndex(int value) {
        bitField0_ |= 0x2;
        startIndex = value;
        return this;
    }

    public QuotaRequestBuilder setSortField(int value) {
        bitField0_ |= 0x4;
        sortField = value;
        return this;
    }

    public QuotaRequestBuilder setRowLimit(int value) {
        bitField0_ |= 0x8;
        rowLimit = value;
        return this;
    }

    /**
     * Fields unmarked in other leave this builder's values and bits untouched.
     */
    public QuotaRequestBuilder mergeFrom(QuotaRequest other) {
        if ((other.bitField0_ & 0x1) != 0) {
            bitField0_ |= 0x1;
            timeframe = other.timeframe;
        }
        if ((other.bitField0_ & 0x2) != 0) {
            bitField0_ |= 0x2;
            startIndex = other.startIndex;
        }
        if ((other.bitField0_ & 0x4) != 0) {
            bitField0_ |= 0x4;
            sortField = other.sortField;
        }
        if ((other.bitField0_ & 0x8) != 0) {
            bitField0_ |= 0x8;
            rowLimit = other.rowLimit;
        }
        a(other.c());
        return this;
    }

    public QuotaRequest build() {
        QuotaRequest result = new QuotaRequest(this);
        result.bitField0_ = bitField0_;
        result.timeframe = timeframe;
        result.startIndex = startIndex;
        result.sortField = sortField;
        result.rowLimit = rowLimit;
        return result;
    }
}
