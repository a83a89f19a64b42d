/*
 * Assembles a QuoteListRequest: two scalar selectors, repeated goods and field ids, and sort,
 * paging and last-update values. Each scalar setter marks a bit in bitField0_ using the request's
 * layout, while goods and fields are plain lists with no bit. mergeFrom, used by
 * QuoteListRequest.toBuilder, copies a request's marked scalars and appends its lists. build()
 * hands over the mask, the values and unmodifiable copies of the lists.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of QuoteListRequest: set fields, then build().
 */
public final class QuoteRequestBuilder extends dz {
    /**
     * Bits: 0x1 classType, 0x2 groupType, 0x4 sortField, 0x8 ascending, 0x10 begin, 0x20 size,
     * 0x40 lastUpdateTime, 0x80 lastUpdateDate. They must match QuoteListRequest's, because
     * build() copies the mask unchanged.
     */
    private int bitField0_;
    private int classType;
    private int groupType;
    /**
     * Entries must be Integer, because QuoteListRequest casts each one to Integer when writing and
     * sizing. A foreign object added through addAllGoods or addAllFields therefore fails there
     * with ClassCastException, not here.
     */
    private List goods = new ArrayList();
    private List fields = new ArrayList();
    private int sortField;
    private boolean ascending;
    private int begin;
    private int size;
    private int lastUpdateTime;
    private int lastUpdateDate;

    QuoteRequestBuilder(eb parent) {
        super(parent);
    }

    public static QuoteRequestBuilder newBuilder() {
        return new QuoteRequestBuilder(null);
    }

    public QuoteRequestBuilder setClassType(int value) {
        bitField0_ |= 0x1;
        classType = value;
        return this;
    }

    public QuoteRequestBuilder setGroupType(int value) {
        bitField0_ |= 0x2;
        groupType = value;
        return this;
    }

    /**
     * The int is boxed to Integer as it is added. Order is kept, and a repeated id is stored
     * twice.
     */
    public QuoteRequestBuilder addGoods(int value) {
        goods.add(value);
        return this;
    }

    public QuoteRequestBuilder addAllGoods(Iterable source) {
        for (Object value : source) {
            goods.add(value);
        }
        return this;
    }

    public QuoteRequestBuilder addFields(int value) {
        fields.add(value);
        return this;
    }

    public QuoteRequestBuilder addAllFields(Iterable source) {
        for (Object value : source) {
            fields.add(value);
        }
        return this;
    }

    public QuoteRequestBuilder setSortField(int value) {
        bitField0_ |= 0x4;
        sortField = value;
        return this;
    }

    public QuoteRequestBuilder setAscending(boolean value) {
        bitField0_ |= 0x8;
        ascending = value;
        return this;
    }

    public QuoteRequestBuilder setBegin(int value) {
        bitField0_ |= 0x10;
        begin = value;
        return this;
    }

    public QuoteRequestBuilder setSize(int value) {
        bitField0_ |= 0x20;
        size = value;
        return this;
    }

    public QuoteRequestBuilder setLastUpdateTime(int value) {
        bitField0_ |= 0x40;
        lastUpdateTime = value;
        return this;
    }

    public QuoteRequestBuilder setLastUpdateDate(int value) {
        bitField0_ |= 0x80;
        lastUpdateDate = value;
        return this;
    }

    /**
     * Scalars unmarked in other keep this builder's values, while goods and fields are appended.
     * For example, toBuilder on a request with goods 1, 2 gives a builder holding 1, 2, and
     * addGoods(3) then gives 1, 2, 3.
     */
    public QuoteRequestBuilder mergeFrom(QuoteListRequest other) {
        if ((other.bitField0_ & 0x1) != 0) {
            bitField0_ |= 0x1;
            classType = other.classType;
        }
        if ((other.bitField0_ & 0x2) != 0) {
            bitField0_ |= 0x2;
            groupType = other.groupType;
        }
        goods.addAll(other.goods);
        fields.addAll(other.fields);
        if ((other.bitField0_ & 0x4) != 0) {
            bitField0_ |= 0x4;
            sortField = other.sortField;
        }
        if ((other.bitField0_ & 0x8) != 0) {
            bitField0_ |= 0x8;
            ascending = other.ascending;
        }
        if ((other.bitField0_ & 0x10) != 0) {
            bitField0_ |= 0x10;
            begin = other.begin;
        }
        if ((other.bitField0_ & 0x20) != 0) {
            bitField0_ |= 0x20;
            size = other.size;
        }
        if ((other.bitField0_ & 0x40) != 0) {
            bitField0_ |= 0x40;
            lastUpdateTime = other.lastUpdateTime;
        }
        if ((other.bitField0_ & 0x80) != 0) {
            bitField0_ |= 0x80;
            lastUpdateDate = other.lastUpdateDate;
        }
        a(other.c());
        return this;
    }

    public QuoteListRequest build() {
        QuoteListRequest result = new QuoteListRequest(this);
        result.bitField0_ = bitField0_;
        result.classType = classType;
        result.groupType = groupType;
        // Copying before wrapping keeps later adds to this builder out of the built request.
        result.goods = Collections.unmodifiableList(new ArrayList(goods));
        result.fields = Collections.unmodifiableList(new ArrayList(fields));
        result.sortField = sortField;
        result.ascending = ascending;
        result.begin = begin;
        result.size = size;
        result.lastUpdateTime = lastUpdateTime;
        result.lastUpdateDate = lastUpdateDate;
        return result;
    }
}
