/*
 * Assembles a QuotaSnapshot from four lists of QuoteRow (strong and weak groups and goods) and the
 * market time and date of its last update. The lists grow through single or bulk adds and carry no
 * presence bit; only the two ints mark bitField0_ (0x1 time, 0x2 date). mergeFrom appends another
 * snapshot's lists and copies its marked ints. build() gives the snapshot fresh unmodifiable
 * copies of the lists, so later adds to this builder never reach a built snapshot.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of QuotaSnapshot: set fields, then build().
 */
public final class QuotaSnapshotBuilder extends dz implements QuotaSnapshotOrBuilder {
    private int bitField0_;
    /**
     * These are raw lists: the single adders take a QuoteRow, but the addAll methods append every
     * element of the Iterable without a type check.
     */
    private List strongGroups = new ArrayList();
    private List strongGoods = new ArrayList();
    private List weakGroups = new ArrayList();
    private List weakGoods = new ArrayList();
    private int curUpdateMarketTime;
    private int curUpdateMarketDate;

    QuotaSnapshotBuilder(eb parent) {
        super(parent);
    }

    public static QuotaSnapshotBuilder create() {
        return new QuotaSnapshotBuilder(null);
    }

    public QuotaSnapshotBuilder addStrongGroups(QuoteRow value) {
        strongGroups.add(value);
        return this;
    }

    /**
     * Appends in the source's iteration order. An empty source leaves the list unchanged, and a
     * null source throws NullPointerException from the for-each loop.
     */
    public QuotaSnapshotBuilder addAllStrongGroups(Iterable source) {
        for (Object value : source) {
            strongGroups.add(value);
        }
        return this;
    }

    public QuotaSnapshotBuilder addStrongGoods(QuoteRow value) {
        strongGoods.add(value);
        return this;
    }

    public QuotaSnapshotBuilder addAllStrongGoods(Iterable source) {
        for (Object value : source) {
            strongGoods.add(value);
        }
        return this;
    }

    public QuotaSnapshotBuilder addWeakGroups(QuoteRow value) {
        weakGroups.add(value);
        return this;
    }

    public QuotaSnapshotBuilder addAllWeakGroups(Iterable source) {
        for (Object value : source) {
            weakGroups.add(value);
        }
        return this;
    }

    public QuotaSnapshotBuilder addWeakGoods(QuoteRow value) {
        weakGoods.add(value);
        return this;
    }

    public QuotaSnapshotBuilder addAllWeakGoods(Iterable source) {
        for (Object value : source) {
            weakGoods.add(value);
        }
        return this;
    }

    public QuotaSnapshotBuilder setCurUpdateMarketTime(int value) {
        bitField0_ |= 0x1;
        curUpdateMarketTime = value;
        return this;
    }

    public QuotaSnapshotBuilder setCurUpdateMarketDate(int value) {
        bitField0_ |= 0x2;
        curUpdateMarketDate = value;
        return this;
    }

    /**
     * The lists are appended to, not replaced, so merging the same snapshot twice doubles its
     * rows. For example, 2 strong groups here plus 3 in other gives 5.
     */
    public QuotaSnapshotBuilder mergeFrom(QuotaSnapshot other) {
        strongGroups.addAll(other.strongGroups);
        strongGoods.addAll(other.strongGoods);
        weakGroups.addAll(other.weakGroups);
        weakGoods.addAll(other.weakGoods);
        if ((other.bitField0_ & 0x1) != 0) {
            bitField0_ |= 0x1;
            curUpdateMarketTime = other.curUpdateMarketTime;
        }
        if ((other.bitField0_ & 0x2) != 0) {
            bitField0_ |= 0x2;
            curUpdateMarketDate = other.curUpdateMarketDate;
        }
        a(other.c());
        return this;
    }

    public QuotaSnapshot build() {
        QuotaSnapshot result = new QuotaSnapshot(this);
        result.bitField0_ = bitField0_;
        // Each list is copied before it is wrapped, so later changes to this builder do not reach
        // the snapshot, and callers cannot edit the snapshot's lists.
        result.strongGroups = Collections.unmodifiableList(new ArrayList(strongGroups));
        result.strongGoods = Collections.unmodifiableList(new ArrayList(strongGoods));
        result.weakGroups = Collections.unmodifiableList(new ArrayList(weakGroups));
        result.weakGoods = Collections.unmodifiableList(new ArrayList(weakGoods));
        result.curUpdateMarketTime = curUpdateMarketTime;
        result.curUpdateMarketDate = curUpdateMarketDate;
        return result;
    }
}
