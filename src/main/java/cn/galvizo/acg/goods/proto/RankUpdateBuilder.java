/*
 * Collects RankItems and three optional ints and produces a RankUpdate. Each setter sets its
 * presence bit in bitField0_ (0x1 updateTime, 0x2 updateDate, 0x4 rankCount), and build copies
 * bits, values and a frozen copy of items into the result.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of RankUpdate: set fields, then build().
 */
public final class RankUpdateBuilder extends dz implements RankUpdateOrBuilder {
    /**
     * Example: setUpdateTime then setRankCount leaves 0x5, so updateDate counts as unset even
     * though it holds 0.
     */
    private int bitField0_;
    private List items = new ArrayList();
    private int updateTime;
    private int updateDate;
    private int rankCount;

    RankUpdateBuilder(eb parent) {
        super(parent);
    }

    public static RankUpdateBuilder newBuilder() {
        return new RankUpdateBuilder(null);
    }

    public RankUpdateBuilder addItems(RankItem value) {
        items.add(value);
        return this;
    }

    public RankUpdateBuilder addAllItems(Iterable source) {
        for (Object value : source) {
            items.add(value);
        }
        return this;
    }

    public RankUpdateBuilder setUpdateTime(int value) {
        bitField0_ |= 0x1;
        updateTime = value;
        return this;
    }

    public RankUpdateBuilder setUpdateDate(int value) {
        bitField0_ |= 0x2;
        updateDate = value;
        return this;
    }

    public RankUpdateBuilder setRankCount(int value) {
        bitField0_ |= 0x4;
        rankCount = value;
        return this;
    }

    /**
     * Items from other follow the current ones; each int is copied only when other's bit is set,
     * so other's unset fields never clear values held here.
     */
    public RankUpdateBuilder mergeFrom(RankUpdate other) {
        items.addAll(other.items);
        if ((other.bitField0_ & 0x1) != 0) {
            bitField0_ |= 0x1;
            updateTime = other.updateTime;
        }
        if ((other.bitField0_ & 0x2) != 0) {
            bitField0_ |= 0x2;
            updateDate = other.updateDate;
        }
        if ((other.bitField0_ & 0x4) != 0) {
            bitField0_ |= 0x4;
            rankCount = other.rankCount;
        }
        a(other.c());
        return this;
    }

    public RankUpdate build() {
        RankUpdate result = new RankUpdate(this);
        result.bitField0_ = bitField0_;
        // The fresh ArrayList keeps the result's items unchanged by later adds on this builder.
        result.items = Collections.unmodifiableList(new ArrayList(items));
        result.updateTime = updateTime;
        result.updateDate = updateDate;
        result.rankCount = rankCount;
        return result;
    }
}
