/*
 * Builds KLinesReply values. Current update market time and total size are single fields with
 * presence bits 0x1 and 0x2, and kLines is a list that only grows. mergeFrom copies the marked
 * fields and appends the other reply's lines, and build freezes a copy of the list.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of KLinesReply: set fields, then build().
 */
public final class KLinesReplyBuilder extends dz implements KLinesReplyOrBuilder {
    private int bitField0_;
    /**
     * Held as an Object, although setCurUpdateMarketTime only stores a String; build passes it on
     * unchanged.
     */
    private Object curUpdateMarketTime = "";
    private int totalSize;
    private List kLines = new ArrayList();

    KLinesReplyBuilder(eb parent) {
        super(parent);
    }

    public static KLinesReplyBuilder create() {
        return new KLinesReplyBuilder(null);
    }

    public KLinesReplyBuilder setCurUpdateMarketTime(String value) {
        bitField0_ |= 0x1;
        curUpdateMarketTime = value;
        return this;
    }

    public KLinesReplyBuilder setTotalSize(int value) {
        bitField0_ |= 0x2;
        totalSize = value;
        return this;
    }

    public KLinesReplyBuilder addKLines(KLineItem value) {
        kLines.add(value);
        return this;
    }

    public KLinesReplyBuilder addAllKLines(Iterable source) {
        for (Object value : source) {
            kLines.add(value);
        }
        return this;
    }

    public KLinesReplyBuilder mergeFrom(KLinesReply other) {
        if ((other.bitField & 0x1) != 0) {
            bitField0_ |= 0x1;
            curUpdateMarketTime = other.curUpdateMarketTime;
        }
        if ((other.bitField & 0x2) != 0) {
            bitField0_ |= 0x2;
            totalSize = other.totalSize;
        }
        // Appends: a builder with 3 lines merged with a reply of 2 lines then holds 5.
        kLines.addAll(other.kLines);
        a(other.c());
        return this;
    }

    public KLinesReply build() {
        KLinesReply result = new KLinesReply(this);
        result.bitField = bitField0_;
        result.curUpdateMarketTime = curUpdateMarketTime;
        result.totalSize = totalSize;
        // The copy keeps later adds to the builder out of the built reply.
        result.kLines = Collections.unmodifiableList(new ArrayList(kLines));
        return result;
    }
}
