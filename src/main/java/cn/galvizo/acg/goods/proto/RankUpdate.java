/*
 * A message carrying a repeated list of RankItem entries at field 9 and three int fields at 10 to
 * 12: update time, update date and rank count. The parsing constructor appends items to a fresh
 * list and wraps it unmodifiable at the end. i() requires all three ints and a passing i() from
 * every item. a(l) and j() both walk the items first, then fields 10 to 12, then the unknown
 * fields. j() caches its total in memoizedSerializedSize.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dt;
import com.a.a.dx;
import com.a.a.dz;
import com.a.a.eb;
import com.a.a.eg;
import com.a.a.er;
import com.a.a.fb;
import com.a.a.fc;
import com.a.a.fd;
import com.a.a.fe;
import com.a.a.fh;
import com.a.a.gh;
import com.a.a.gj;
import com.a.a.k;
import com.a.a.l;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RankUpdate extends dx implements RankUpdateOrBuilder
{
    /**
     * Presence bits are 0x1 updateTime, 0x2 updateDate and 0x4 rankCount. The items list has no
     * bit.
     */
    int bitField0_;
    /**
     * Holds RankItem elements. It is the shared empty list from initFields until the parser swaps
     * in its own list.
     */
    List items;
    int updateTime;
    int updateDate;
    int rankCount;
    public static fh PARSER;
    private static final RankUpdate DEFAULT_INSTANCE;
    /**
     * -1 means unchecked, 0 incomplete and 1 complete. Only i() writes it.
     */
    private byte memoizedIsInitialized;
    /**
     * Stays -1 until j() has run once.
     */
    private int memoizedSerializedSize;
    private final gh unknownFields;
    
    RankUpdate(final dz builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.c();
    }
    
    private RankUpdate(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = gh.b();
    }
    
    RankUpdate(final k input, final dt extensionRegistry) throws er {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // Only bit 0x1 is used here; it marks that items has been replaced by a new ArrayList
        // during this parse.
        int mutableBits = 0;
        final gj unknownFieldsBuilder = gh.a();
        try {
            boolean done = false;
            while (!done) {
                try {
                    final int tag = input.a();
                    switch (tag) {
                        case 0: {
                            // a zero tag marks the end of the input
                            done = true;
                            continue;
                        }
                        // Tag 74 is field 9 with wire type 2 (9*8+2). The first such tag replaces
                        // the empty list, because that list rejects add().
                        case 74: {
                            if ((mutableBits & 0x1) != 0x1) {
                                this.items = new ArrayList();
                                mutableBits |= 0x1;
                            }
                            this.items.add(input.a(RankItem.PARSER, extensionRegistry));
                            continue;
                        }
                        // Tags 80, 88 and 96 are fields 10, 11 and 12 with wire type 0; for
                        // example, 96 = 12*8. Each tag sets its own presence bit.
                        case 80: {
                            this.bitField0_ |= 0x1;
                            this.updateTime = input.m();
                            continue;
                        }
                        case 88: {
                            this.bitField0_ |= 0x2;
                            this.updateDate = input.m();
                            continue;
                        }
                        case 96: {
                            this.bitField0_ |= 0x4;
                            this.rankCount = input.m();
                            continue;
                        }
                        // Unlisted tags go with unknownFieldsBuilder to the inherited a(...). A
                        // false result ends the loop.
                        default: {
                            if (this.a(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                continue;
                            }
                            done = true;
                            continue;
                        }
                    }
                }
                catch (er e) {
                    // Both exception kinds leave as er after a(this).
                    throw e.a(this);
                }
                catch (IOException e2) {
                    throw new er(e2.getMessage()).a(this);
                }
            }
        }
        finally {
            // Wraps items only if this parse created the list, including on the exception path.
            // unknownFields is then assigned so the final field is set before O().
            if ((mutableBits & 0x1) == 0x1) {
                this.items = Collections.unmodifiableList(this.items);
            }
            this.unknownFields = unknownFieldsBuilder.a();
            this.O();
        }
    }
    
    @Override
    protected eg b_() {
        // Reading RankProto's static field runs its static block first if needed.
        return RankProto.fieldAccessorTable.a(RankUpdate.class, RankUpdateBuilder.class);
    }
    
    @Override
    public final gh c() {
        return this.unknownFields;
    }
    
    @Override
    public fh e() {
        return RankUpdate.PARSER;
    }
    
    public List getItemsList() {
        return this.items;
    }
    
    public int getItemsCount() {
        return this.items.size();
    }
    
    /**
     * The index must be from 0 to getItemsCount()-1, or the list's get throws
     * IndexOutOfBoundsException.
     */
    public RankItem getItems(final int index) {
        return (RankItem) this.items.get(index);
    }
    
    public boolean hasUpdateTime() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    public int getUpdateTime() {
        return this.updateTime;
    }
    
    public boolean hasUpdateDate() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    public int getUpdateDate() {
        return this.updateDate;
    }
    
    public boolean hasRankCount() {
        return (this.bitField0_ & 0x4) == 0x4;
    }
    
    public int getRankCount() {
        return this.rankCount;
    }
    
    /**
     * Absent fields read as an empty list and zeros, with all presence bits clear.
     */
    private void initFields() {
        this.items = Collections.emptyList();
        this.updateTime = 0;
        this.updateDate = 0;
        this.rankCount = 0;
    }
    
    @Override
    public final boolean i() {
        // A message missing any of the three ints fails before items are checked. A rankCount
        // explicitly set to 0 still passes, because presence comes from the bit rather than the
        // value.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!this.hasUpdateTime()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasUpdateDate()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasRankCount()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < this.getItemsCount(); ++i) {
            if (!this.getItems(i).i()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        return (this.memoizedIsInitialized = 1) == 1;
    }
    
    @Override
    public void a(final l output) throws IOException {
        // The size cache is filled first. Each item is written as its own field-9 entry, in list
        // order, before fields 10 to 12 and then the unknown fields.
        this.j();
        for (int i = 0; i < this.items.size(); ++i) {
            output.b(9, (fd) this.items.get(i));
        }
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.c(10, this.updateTime);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.c(11, this.updateDate);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            output.c(12, this.rankCount);
        }
        this.c().a(output);
    }
    
    @Override
    public int j() {
        // Adds one term per item, one per present int and the unknown fields, then caches the
        // total. Nothing may change after the first call, or the cache goes stale.
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.items.size(); ++i) {
            size2 += com.a.a.l.e(9, (fd) this.items.get(i));
        }
        if ((this.bitField0_ & 0x1) == 0x1) {
            size2 += com.a.a.l.g(10, this.updateTime);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            size2 += com.a.a.l.g(11, this.updateDate);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            size2 += com.a.a.l.g(12, this.rankCount);
        }
        final int size3 = size2 + this.c().j();
        this.memoizedSerializedSize = size3;
        return size3;
    }
    
    public static RankUpdate getDefaultInstance() {
        return RankUpdate.DEFAULT_INSTANCE;
    }
    
    public RankUpdate getDefaultInstanceForType() {
        return RankUpdate.DEFAULT_INSTANCE;
    }
    
    /**
     * Delegates to PARSER.b on the whole array. A failure reaches the caller as er.
     */
    public static RankUpdate parseFrom(final byte[] data) throws er {
        return (RankUpdate) RankUpdate.PARSER.b(data);
    }
    
    public static RankUpdateBuilder newBuilder() {
        return RankUpdateBuilder.newBuilder();
    }
    
    public RankUpdateBuilder newBuilderInstance() {
        return newBuilder();
    }
    
    /**
     * Starts from a fresh builder and merges the prototype into it. toBuilder relies on this.
     */
    public static RankUpdateBuilder newBuilderFrom(final RankUpdate prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    
    public RankUpdateBuilder toBuilder() {
        return newBuilderFrom(this);
    }
    
    protected RankUpdateBuilder newBuilderForParent(final eb parent) {
        return new RankUpdateBuilder(parent);
    }
    
    /**
     * These overrides route the base class's generic hooks to the typed builder and
     * default-instance methods above.
     */
    @Override
    public fc n() {
        return this.newBuilderInstance();
    }
    
    @Override
    protected fc b(final eb parent) {
        return this.newBuilderForParent(parent);
    }
    
    @Override
    public fb o() {
        return this.getDefaultInstanceForType();
    }
    
    @Override
    public fe p() {
        return this.toBuilder();
    }
    
    @Override
    public fc q() {
        return this.toBuilder();
    }
    
    static {
        // The default instance has an empty item list and no bits set, so i() on it returns false
        // because updateTime is missing.
        PARSER = new RankUpdateParser();
        DEFAULT_INSTANCE = new RankUpdate(true);
        RankUpdate.DEFAULT_INSTANCE.initFields();
    }
}
