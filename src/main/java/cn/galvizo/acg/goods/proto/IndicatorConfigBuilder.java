/*
 * Builds IndicatorConfig values. Goods id, indicator id, cycle and rate are single fields marked
 * by presence bits, while key and lines are lists that only grow. mergeFrom copies the marked
 * single fields from another config and appends its lists. build copies everything into a new
 * config and freezes each list as an unmodifiable copy.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of IndicatorConfig: set fields, then build().
 */
public final class IndicatorConfigBuilder extends dz implements IndicatorConfigOrBuilder {
    /**
     * Bits: 0x1 goodsId_, 0x2 indicatorId_, 0x4 cycle_, 0x8 rate_; the lists have no bit.
     */
    private int bitField0_;
    private int goodsId_;
    private int indicatorId_;
    private int cycle_;
    /**
     * A raw list of boxed Integer values; addAllKey adds elements of any type without a check.
     */
    private List key_ = new ArrayList();
    private int rate_;
    private List lines_ = new ArrayList();

    IndicatorConfigBuilder(eb parent) {
        super(parent);
    }

    public static IndicatorConfigBuilder create() {
        return new IndicatorConfigBuilder(null);
    }

    public IndicatorConfigBuilder setGoodsId(int value) {
        bitField0_ |= 0x1;
        goodsId_ = value;
        return this;
    }

    public IndicatorConfigBuilder setIndicatorId(int value) {
        bitField0_ |= 0x2;
        indicatorId_ = value;
        return this;
    }

    public IndicatorConfigBuilder setCycle(int value) {
        bitField0_ |= 0x4;
        cycle_ = value;
        return this;
    }

    public IndicatorConfigBuilder addKey(int value) {
        // The int is boxed to an Integer when added.
        key_.add(value);
        return this;
    }

    public IndicatorConfigBuilder addAllKey(Iterable source) {
        for (Object value : source) {
            key_.add(value);
        }
        return this;
    }

    public IndicatorConfigBuilder setRate(int value) {
        bitField0_ |= 0x8;
        rate_ = value;
        return this;
    }

    public IndicatorConfigBuilder addLines(KLinesReply value) {
        lines_.add(value);
        return this;
    }

    public IndicatorConfigBuilder addAllLines(Iterable source) {
        for (Object value : source) {
            lines_.add(value);
        }
        return this;
    }

    public IndicatorConfigBuilder mergeFrom(IndicatorConfig other) {
        if ((other.bitField0_ & 0x1) != 0) {
            bitField0_ |= 0x1;
            goodsId_ = other.goodsId_;
        }
        if ((other.bitField0_ & 0x2) != 0) {
            bitField0_ |= 0x2;
            indicatorId_ = other.indicatorId_;
        }
        if ((other.bitField0_ & 0x4) != 0) {
            bitField0_ |= 0x4;
            cycle_ = other.cycle_;
        }
        // Lists are appended, not replaced: keys [1, 2] merged with other's [3] give [1, 2, 3].
        key_.addAll(other.key_);
        if ((other.bitField0_ & 0x8) != 0) {
            bitField0_ |= 0x8;
            rate_ = other.rate_;
        }
        lines_.addAll(other.lines_);
        a(other.c());
        return this;
    }

    public IndicatorConfig build() {
        IndicatorConfig result = new IndicatorConfig(this);
        result.bitField0_ = bitField0_;
        result.goodsId_ = goodsId_;
        result.indicatorId_ = indicatorId_;
        result.cycle_ = cycle_;
        // Each list is copied and then wrapped, so later adds to the builder do not reach the
        // built config, and the config's lists cannot be changed.
        result.key_ = Collections.unmodifiableList(new ArrayList(key_));
        result.rate_ = rate_;
        result.lines_ = Collections.unmodifiableList(new ArrayList(lines_));
        return result;
    }
}
