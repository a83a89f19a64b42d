/*
 * Builds a RankItem; with no declared fields, mergeFrom only passes other's unknown fields (c())
 * to the inherited a, and build copies nothing.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

/**
 * Builder of RankItem: set fields, then build().
 */
public final class RankItemBuilder extends dz {

    RankItemBuilder(eb parent) {
        super(parent);
    }

    public static RankItemBuilder create() {
        return new RankItemBuilder(null);
    }

    public RankItemBuilder mergeFrom(RankItem other) {
        a(other.c());
        return this;
    }

    public RankItem build() {
        RankItem result = new RankItem(this);
        return result;
    }
}
