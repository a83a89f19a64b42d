/*
 * Builder for PageItem, which has no fields of its own. mergeFrom only passes other's unknown
 * fields to a(...), and build wraps this builder in a new PageItem.
 */
package cn.galvizo.acg.proto.group;

import com.a.a.dz;
import com.a.a.eb;

/**
 * Builder of PageItem: set fields, then build().
 */
public final class PageItemBuilder extends dz implements ExtraOrBuilder {

    PageItemBuilder(eb parent) {
        super(parent);
    }

    public static PageItemBuilder create() {
        return new PageItemBuilder(null);
    }

    public PageItemBuilder mergeFrom(PageItem other) {
        a(other.c());
        return this;
    }

    public PageItem build() {
        PageItem result = new PageItem(this);
        return result;
    }
}
