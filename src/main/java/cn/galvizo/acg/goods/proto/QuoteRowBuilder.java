/*
 * Gathers a goods id and value strings and builds a QuoteRow from them; bit 0x1 of bitField0_
 * marks goodsId as set, which QuoteRow.i() requires.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of QuoteRow: set fields, then build().
 */
public final class QuoteRowBuilder extends dz {
    private int bitField0_;
    private int goodsId;
    private List values = new ArrayList();

    QuoteRowBuilder(eb parent) {
        super(parent);
    }

    public static QuoteRowBuilder create() {
        return new QuoteRowBuilder(null);
    }

    public QuoteRowBuilder setGoodsId(int value) {
        bitField0_ |= 0x1;
        goodsId = value;
        return this;
    }

    public QuoteRowBuilder addValues(String value) {
        values.add(value);
        return this;
    }

    public QuoteRowBuilder addAllValues(Iterable source) {
        for (Object value : source) {
            values.add(value);
        }
        return this;
    }

    /**
     * goodsId is taken only when other has it set; other's values are appended after the current
     * ones.
     */
    public QuoteRowBuilder mergeFrom(QuoteRow other) {
        if ((other.bitField0_ & 0x1) != 0) {
            bitField0_ |= 0x1;
            goodsId = other.goodsId;
        }
        values.addAll(other.values);
        a(other.c());
        return this;
    }

    public QuoteRow build() {
        QuoteRow result = new QuoteRow(this);
        result.bitField0_ = bitField0_;
        result.goodsId = goodsId;
        // The copy keeps the built row's list fixed when this builder later gets more values.
        result.values = Collections.unmodifiableList(new ArrayList(values));
        return result;
    }
}
