/*
 * Builds a SyncPosition from two optional ints, marking presence in bitField0_ with 0x1 for
 * lastModDateVer_ and 0x2 for recvPos_.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dz;
import com.a.a.eb;

/**
 * Builder of SyncPosition: set fields, then build().
 */
public final class SyncPositionBuilder extends dz implements SyncPositionOrBuilder {
    private int bitField0_;
    private int lastModDateVer_;
    private int recvPos_;

    SyncPositionBuilder(eb parent) {
        super(parent);
    }

    public static SyncPositionBuilder create() {
        return new SyncPositionBuilder(null);
    }

    public SyncPositionBuilder setLastModDateVer(int value) {
        bitField0_ |= 0x1;
        lastModDateVer_ = value;
        return this;
    }

    public SyncPositionBuilder setRecvPos(int value) {
        bitField0_ |= 0x2;
        recvPos_ = value;
        return this;
    }

    /**
     * Each field is copied only when other's bit is set, then other's unknown fields (c()) go to
     * the inherited a.
     */
    public SyncPositionBuilder mergeFrom(SyncPosition other) {
        if ((other.bitField0_ & 0x1) != 0) {
            bitField0_ |= 0x1;
            lastModDateVer_ = other.lastModDateVer_;
        }
        if ((other.bitField0_ & 0x2) != 0) {
            bitField0_ |= 0x2;
            recvPos_ = other.recvPos_;
        }
        a(other.c());
        return this;
    }

    public SyncPosition build() {
        SyncPosition result = new SyncPosition(this);
        // Bits and values go over as they stand, so a field set to 0 still counts as present.
        result.bitField0_ = bitField0_;
        result.lastModDateVer_ = lastModDateVer_;
        result.recvPos_ = recvPos_;
        return result;
    }
}
