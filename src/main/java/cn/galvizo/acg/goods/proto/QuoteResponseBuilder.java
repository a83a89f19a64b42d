/*
 * Collects the fields of a QuoteResponse and copies them into a new instance on build(). Setters
 * record presence in bitField0_ (0x1 time, 0x2 date), the repeated fields only grow, and mergeFrom
 * folds another response in. The builder stays usable after build because its lists are copied,
 * not shared.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of QuoteResponse: set fields, then build().
 */
public final class QuoteResponseBuilder extends dz implements QuotaResponseOrBuilder {
    /**
     * Presence bits of the scalar fields; setting time and then date gives 0x3, which build()
     * hands to the result unchanged.
     */
    private int bitField0_;
    private List fieldIds = new ArrayList();
    private List rows = new ArrayList();
    private int time;
    private int date;

    QuoteResponseBuilder(eb parent) {
        super(parent);
    }

    public static QuoteResponseBuilder create() {
        return new QuoteResponseBuilder(null);
    }

    public QuoteResponseBuilder addFieldIds(int value) {
        fieldIds.add(value);
        return this;
    }

    /**
     * Appends every element of source in iteration order, keeping duplicates and what was already
     * added.
     */
    public QuoteResponseBuilder addAllFieldIds(Iterable source) {
        for (Object value : source) {
            fieldIds.add(value);
        }
        return this;
    }

    public QuoteResponseBuilder addRows(QuoteRow value) {
        rows.add(value);
        return this;
    }

    public QuoteResponseBuilder addAllRows(Iterable source) {
        for (Object value : source) {
            rows.add(value);
        }
        return this;
    }

    public QuoteResponseBuilder setTime(int value) {
        bitField0_ |= 0x1;
        time = value;
        return this;
    }

    public QuoteResponseBuilder setDate(int value) {
        bitField0_ |= 0x2;
        date = value;
        return this;
    }

    /**
     * Repeated fields are appended after the ones already held, while time and date are
     * overwritten only when other has their bit set, so a field unset in other keeps this
     * builder's value.
     */
    public QuoteResponseBuilder mergeFrom(QuoteResponse other) {
        fieldIds.addAll(other.fieldIds);
        rows.addAll(other.rows);
        if ((other.bitField0_ & 0x1) != 0) {
            bitField0_ |= 0x1;
            time = other.time;
        }
        if ((other.bitField0_ & 0x2) != 0) {
            bitField0_ |= 0x2;
            date = other.date;
        }
        a(other.c());
        return this;
    }

    public QuoteResponse build() {
        QuoteResponse result = new QuoteResponse(this);
        result.bitField0_ = bitField0_;
        // Copying before wrapping keeps the result's lists unchanged by later calls on this
        // builder.
        result.fieldIds = Collections.unmodifiableList(new ArrayList(fieldIds));
        result.rows = Collections.unmodifiableList(new ArrayList(rows));
        result.time = time;
        result.date = date;
        return result;
    }
}
