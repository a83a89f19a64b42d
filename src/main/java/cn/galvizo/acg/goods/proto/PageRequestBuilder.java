/*
 * Gathers a page number and a title for a PageRequest. Setters mark 0x1 for pageNo and 0x2 for
 * title in bitField0_. mergeFrom takes only the marked fields of another request, and build()
 * copies the values and the mask into the new request.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

/**
 * Builder of PageRequest: set fields, then build().
 */
public final class PageRequestBuilder extends dz implements QuotaRequestOrBuilder {
    private int bitField0_;
    private int pageNo;
    /**
     * Held as Object: setTitle stores a String, while mergeFrom copies other.title as it stands.
     */
    private Object title = "";

    PageRequestBuilder(eb parent) {
        super(parent);
    }

    public static PageRequestBuilder create() {
        return new PageRequestBuilder(null);
    }

    public PageRequestBuilder setPageNo(int value) {
        bitField0_ |= 0x1;
        pageNo = value;
        return this;
    }

    public PageRequestBuilder setTitle(String value) {
        bitField0_ |= 0x2;
        title = value;
        return this;
    }

    public PageRequestBuilder mergeFrom(PageRequest other) {
        if ((other.bitField0_ & 0x1) != 0) {
            bitField0_ |= 0x1;
            pageNo = other.pageNo;
        }
        if ((other.bitField0_ & 0x2) != 0) {
            bitField0_ |= 0x2;
            title = other.title;
        }
        a(other.c());
        return this;
    }

    public PageRequest build() {
        PageRequest result = new PageRequest(this);
        result.bitField0_ = bitField0_;
        result.pageNo = pageNo;
        result.title = title;
        return result;
    }
}
