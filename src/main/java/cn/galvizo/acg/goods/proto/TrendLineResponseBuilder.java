/*
 * Builds a TrendLineResponse from a list of TrendPoints, three optional ints and a list of extra
 * ints. Presence is tracked in bitField0_ with 0x1 close, 0x2 goodsId and 0x4 marketDate. The
 * lists only grow, and build hands the result copies that later builder calls cannot change.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of TrendLineResponse: set fields, then build().
 */
public final class TrendLineResponseBuilder extends dz implements TrendLineResponseOrBuilder {
    private int bitField0_;
    private List trendLines = new ArrayList();
    private int close;
    private int goodsId;
    private int marketDate;
    private List extraList = new ArrayList();

    TrendLineResponseBuilder(eb parent) {
        super(parent);
    }

    public static TrendLineResponseBuilder create() {
        return new TrendLineResponseBuilder(null);
    }

    public TrendLineResponseBuilder addTrendLines(TrendPoint value) {
        trendLines.add(value);
        return this;
    }

    public TrendLineResponseBuilder addAllTrendLines(Iterable source) {
        for (Object value : source) {
            trendLines.add(value);
        }
        return this;
    }

    public TrendLineResponseBuilder setClose(int value) {
        bitField0_ |= 0x1;
        close = value;
        return this;
    }

    public TrendLineResponseBuilder setGoodsId(int value) {
        bitField0_ |= 0x2;
        goodsId = value;
        return this;
    }

    public TrendLineResponseBuilder setMarketDate(int value) {
        bitField0_ |= 0x4;
        marketDate = value;
        return this;
    }

    /**
     * The int is boxed into the raw list; the order of calls is the order the result keeps.
     */
    public TrendLineResponseBuilder addExtraList(int value) {
        extraList.add(value);
        return this;
    }

    public TrendLineResponseBuilder addAllExtraList(Iterable source) {
        for (Object value : source) {
            extraList.add(value);
        }
        return this;
    }

    /**
     * Both lists are appended to, never replaced: merging a response whose trendLines are [p1, p2]
     * into a builder holding [p0] gives [p0, p1, p2]. The ints are copied only for bits set in
     * other's bitField.
     */
    public TrendLineResponseBuilder mergeFrom(TrendLineResponse other) {
        trendLines.addAll(other.trendLines);
        if ((other.bitField & 0x1) != 0) {
            bitField0_ |= 0x1;
            close = other.close;
        }
        if ((other.bitField & 0x2) != 0) {
            bitField0_ |= 0x2;
            goodsId = other.goodsId;
        }
        if ((other.bitField & 0x4) != 0) {
            bitField0_ |= 0x4;
            marketDate = other.marketDate;
        }
        extraList.addAll(other.extraList);
        a(other.c());
        return this;
    }

    public TrendLineResponse build() {
        TrendLineResponse result = new TrendLineResponse(this);
        // The result keeps its presence bits in a field named bitField, which mergeFrom also
        // reads.
        result.bitField = bitField0_;
        result.trendLines = Collections.unmodifiableList(new ArrayList(trendLines));
        result.close = close;
        result.goodsId = goodsId;
        result.marketDate = marketDate;
        result.extraList = Collections.unmodifiableList(new ArrayList(extraList));
        return result;
    }
}
