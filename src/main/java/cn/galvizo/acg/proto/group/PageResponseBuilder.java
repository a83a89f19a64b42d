/*
 * Accumulates PageResponse fields and copies them into a new PageResponse on build(). Each of the
 * seven singular fields records in bitField0_ that it was explicitly set, using bits 0x1 through
 * 0x40, while the two list fields carry no bit and are only ever appended to.
 * mergeFrom(PageResponse) folds another message in under the same rules, and build() snapshots the
 * lists so the builder can keep changing without affecting results already built.
 */
package cn.galvizo.acg.proto.group;

import com.a.a.dz;
import com.a.a.eb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of PageResponse: set fields, then build().
 */
public final class PageResponseBuilder extends dz implements PageResponseOrBuilder {
    /**
     * Presence mask: 0x1 pageNo, 0x2 pageSize, 0x4 totalCount, 0x8 sortType, 0x10 hasMore, 0x20
     * message, 0x40 errorCode; build() copies it into the result unchanged.
     */
    private int bitField0_;
    private int pageNo;
    /**
     * Raw list: addPageIds boxes each int to Integer, but addAllPageIds adds whatever elements the
     * Iterable yields, with no type check.
     */
    private List pageIds = new ArrayList();
    private List items = new ArrayList();
    private int pageSize;
    private int totalCount;
    private int sortType;
    private boolean hasMore;
    /**
     * Held as Object although setMessage only takes a String; it starts as the empty string with
     * its 0x20 bit clear.
     */
    private Object message = "";
    private int errorCode;

    PageResponseBuilder(eb parent) {
        super(parent);
    }

    public static PageResponseBuilder create() {
        return new PageResponseBuilder(null);
    }

    public PageResponseBuilder setPageNo(int value) {
        bitField0_ |= 0x1;
        pageNo = value;
        return this;
    }

    public PageResponseBuilder addPageIds(int value) {
        pageIds.add(value);
        return this;
    }

    /**
     * Appends rather than replaces; a null source throws NullPointerException from the for-each
     * loop.
     */
    public PageResponseBuilder addAllPageIds(Iterable source) {
        for (Object value : source) {
            pageIds.add(value);
        }
        return this;
    }

    public PageResponseBuilder addItems(PageItem value) {
        items.add(value);
        return this;
    }

    public PageResponseBuilder addAllItems(Iterable source) {
        for (Object value : source) {
            items.add(value);
        }
        return this;
    }

    public PageResponseBuilder setPageSize(int value) {
        bitField0_ |= 0x2;
        pageSize = value;
        return this;
    }

    public PageResponseBuilder setTotalCount(int value) {
        bitField0_ |= 0x4;
        totalCount = value;
        return this;
    }

    public PageResponseBuilder setSortType(int value) {
        bitField0_ |= 0x8;
        sortType = value;
        return this;
    }

    public PageResponseBuilder setHasMore(boolean value) {
        bitField0_ |= 0x10;
        hasMore = value;
        return this;
    }

    public PageResponseBuilder setMessage(String value) {
        bitField0_ |= 0x20;
        message = value;
        return this;
    }

    public PageResponseBuilder setErrorCode(int value) {
        bitField0_ |= 0x40;
        errorCode = value;
        return this;
    }

    /**
     * Singular fields are copied only when their bit is set in other, so a field other never set
     * does not overwrite a value here; lists are appended, e.g. pageIds [1,2] merged with [3,4]
     * gives [1,2,3,4].
     */
    public PageResponseBuilder mergeFrom(PageResponse other) {
        if ((other.bitField0_ & 0x1) != 0) {
            bitField0_ |= 0x1;
            pageNo = other.pageNo;
        }
        pageIds.addAll(other.pageIds);
        items.addAll(other.items);
        if ((other.bitField0_ & 0x2) != 0) {
            bitField0_ |= 0x2;
            pageSize = other.pageSize;
        }
        if ((other.bitField0_ & 0x4) != 0) {
            bitField0_ |= 0x4;
            totalCount = other.totalCount;
        }
        if ((other.bitField0_ & 0x8) != 0) {
            bitField0_ |= 0x8;
            sortType = other.sortType;
        }
        if ((other.bitField0_ & 0x10) != 0) {
            bitField0_ |= 0x10;
            hasMore = other.hasMore;
        }
        if ((other.bitField0_ & 0x20) != 0) {
            bitField0_ |= 0x20;
            message = other.message;
        }
        if ((other.bitField0_ & 0x40) != 0) {
            bitField0_ |= 0x40;
            errorCode = other.errorCode;
        }
        a(other.c());
        return this;
    }

    public PageResponse build() {
        // Each list is copied before it is wrapped, so later add calls on this builder do not
        // reach the returned result, and the result's lists reject modification.
        PageResponse result = new PageResponse(this);
        result.bitField0_ = bitField0_;
        result.pageNo = pageNo;
        result.pageIds = Collections.unmodifiableList(new ArrayList(pageIds));
        result.items = Collections.unmodifiableList(new ArrayList(items));
        result.pageSize = pageSize;
        result.totalCount = totalCount;
        result.sortType = sortType;
        result.hasMore = hasMore;
        result.message = message;
        result.errorCode = errorCode;
        return result;
    }
}
