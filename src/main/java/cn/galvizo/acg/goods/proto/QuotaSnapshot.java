/*
 * A message holding four repeated lists of QuoteRow entries plus two int fields for the current
 * update time and date. The parsing constructor collects list elements into fresh lists and wraps
 * them unmodifiable in its finally block. Any list absent from the input stays the shared empty
 * list set by initFields. i() requires both int fields and a passing i() from every nested row.
 * j() and a(l) walk the lists in field order 1 to 4, then fields 5 and 6, then the unknown fields.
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

public final class QuotaSnapshot extends dx implements QuotaSnapshotOrBuilder
{
    /**
     * Presence bits cover the scalar fields only: 0x1 curUpdateMarketTime and 0x2
     * curUpdateMarketDate. The lists have no bit and are judged by their size.
     */
    int bitField0_;
    /**
     * The four lists hold QuoteRow elements, which are cast on read. After the parsing
     * constructor, each list is either an unmodifiable wrapper or the empty list from initFields.
     */
    List strongGroups;
    List strongGoods;
    List weakGroups;
    List weakGoods;
    int curUpdateMarketTime;
    int curUpdateMarketDate;
    public static fh PARSER;
    private static final QuotaSnapshot DEFAULT_INSTANCE;
    /**
     * -1 means unchecked, 0 incomplete and 1 complete. Only i() writes it.
     */
    private byte memoizedIsInitialized;
    /**
     * Stays -1 until j() has run once, and then holds the cached total.
     */
    private int memoizedSerializedSize;
    private final gh unknownFields;
    
    QuotaSnapshot(final dz builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.c();
    }
    
    private QuotaSnapshot(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = gh.b();
    }
    
    /**
     * mutableBits records which lists this parse has replaced with a new ArrayList. The empty
     * lists from initFields cannot take add(), so the first element of each field must swap in a
     * fresh list before appending.
     */
    QuotaSnapshot(final k input, final dt extensionRegistry) throws er {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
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
                        // Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2; for example,
                        // 26 = 3*8+2. Each occurrence appends one element read through
                        // QuoteRow.PARSER, so list order follows input order.
                        case 10: {
                            if ((mutableBits & 0x1) != 0x1) {
                                this.strongGroups = new ArrayList();
                                mutableBits |= 0x1;
                            }
                            this.strongGroups.add(input.a(QuoteRow.PARSER, extensionRegistry));
                            continue;
                        }
                        case 18: {
                            if ((mutableBits & 0x2) != 0x2) {
                                this.strongGoods = new ArrayList();
                                mutableBits |= 0x2;
                            }
                            this.strongGoods.add(input.a(QuoteRow.PARSER, extensionRegistry));
                            continue;
                        }
                        case 26: {
                            if ((mutableBits & 0x4) != 0x4) {
                                this.weakGroups = new ArrayList();
                                mutableBits |= 0x4;
                            }
                            this.weakGroups.add(input.a(QuoteRow.PARSER, extensionRegistry));
                            continue;
                        }
                        case 34: {
                            if ((mutableBits & 0x8) != 0x8) {
                                this.weakGoods = new ArrayList();
                                mutableBits |= 0x8;
                            }
                            this.weakGoods.add(input.a(QuoteRow.PARSER, extensionRegistry));
                            continue;
                        }
                        // Tags 40 and 48 are fields 5 and 6 with wire type 0. If a tag repeats,
                        // the later value overwrites the earlier one and the same bit is set
                        // again.
                        case 40: {
                            this.bitField0_ |= 0x1;
                            this.curUpdateMarketTime = input.m();
                            continue;
                        }
                        case 48: {
                            this.bitField0_ |= 0x2;
                            this.curUpdateMarketDate = input.m();
                            continue;
                        }
                        // Unlisted tags go with unknownFieldsBuilder to the inherited a(...). A
                        // false result stops the loop.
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
                    // Both exception kinds leave as er after a(this) is applied.
                    throw e.a(this);
                }
                catch (IOException e2) {
                    throw new er(e2.getMessage()).a(this);
                }
            }
        }
        finally {
            // Only lists created during this parse are wrapped, and this also happens on the
            // exception path. Callers of the list getters therefore cannot add to them, and
            // untouched lists stay the empty list.
            if ((mutableBits & 0x1) == 0x1) {
                this.strongGroups = Collections.unmodifiableList(this.strongGroups);
            }
            if ((mutableBits & 0x2) == 0x2) {
                this.strongGoods = Collections.unmodifiableList(this.strongGoods);
            }
            if ((mutableBits & 0x4) == 0x4) {
                this.weakGroups = Collections.unmodifiableList(this.weakGroups);
            }
            if ((mutableBits & 0x8) == 0x8) {
                this.weakGoods = Collections.unmodifiableList(this.weakGoods);
            }
            // Assigned in the finally block so the final field is set on every path before O()
            // runs.
            this.unknownFields = unknownFieldsBuilder.a();
            this.O();
        }
    }
    
    @Override
    protected eg b_() {
        // Uses QuotaProto2's table, whose six names follow field order 1 to 6. Reading it triggers
        // QuotaProto2's static block if that has not run.
        return QuotaProto2.fieldAccessorTable.a(QuotaSnapshot.class, QuotaSnapshotBuilder.class);
    }
    
    @Override
    public final gh c() {
        return this.unknownFields;
    }
    
    @Override
    public fh e() {
        return QuotaSnapshot.PARSER;
    }
    
    /**
     * Returns the stored list itself rather than a copy. After parsing, that list rejects changes.
     */
    public List getStrongGroupsList() {
        return this.strongGroups;
    }
    
    public int getStrongGroupsCount() {
        return this.strongGroups.size();
    }
    
    /**
     * The index must be from 0 to getStrongGroupsCount()-1; anything else makes the list's get
     * throw IndexOutOfBoundsException. The other three indexed getters follow the same rule.
     */
    public QuoteRow getStrongGroups(final int index) {
        return (QuoteRow) this.strongGroups.get(index);
    }
    
    public List getStrongGoodsList() {
        return this.strongGoods;
    }
    
    public int getStrongGoodsCount() {
        return this.strongGoods.size();
    }
    
    public QuoteRow getStrongGoods(final int index) {
        return (QuoteRow) this.strongGoods.get(index);
    }
    
    public List getWeakGroupsList() {
        return this.weakGroups;
    }
    
    public int getWeakGroupsCount() {
        return this.weakGroups.size();
    }
    
    public QuoteRow getWeakGroups(final int index) {
        return (QuoteRow) this.weakGroups.get(index);
    }
    
    public List getWeakGoodsList() {
        return this.weakGoods;
    }
    
    public int getWeakGoodsCount() {
        return this.weakGoods.size();
    }
    
    public QuoteRow getWeakGoods(final int index) {
        return (QuoteRow) this.weakGoods.get(index);
    }
    
    public boolean hasCurUpdateMarketTime() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    public int getCurUpdateMarketTime() {
        return this.curUpdateMarketTime;
    }
    
    public boolean hasCurUpdateMarketDate() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    public int getCurUpdateMarketDate() {
        return this.curUpdateMarketDate;
    }
    
    /**
     * Absent lists read as empty and absent scalars as 0. The bits stay clear, so the has methods
     * report false.
     */
    private void initFields() {
        this.strongGroups = Collections.emptyList();
        this.strongGoods = Collections.emptyList();
        this.weakGroups = Collections.emptyList();
        this.weakGoods = Collections.emptyList();
        this.curUpdateMarketTime = 0;
        this.curUpdateMarketDate = 0;
    }
    
    @Override
    public final boolean i() {
        // The scalar checks run before the loops. Then each row in all four lists must pass its
        // own i(). Empty lists pass, so a snapshot with time and date set and no rows is complete.
        // A single failing row makes the whole snapshot incomplete, and that result is cached.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!this.hasCurUpdateMarketTime()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasCurUpdateMarketDate()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < this.getStrongGroupsCount(); ++i) {
            if (!this.getStrongGroups(i).i()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < this.getStrongGoodsCount(); ++i) {
            if (!this.getStrongGoods(i).i()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < this.getWeakGroupsCount(); ++i) {
            if (!this.getWeakGroups(i).i()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < this.getWeakGoodsCount(); ++i) {
            if (!this.getWeakGoods(i).i()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        return (this.memoizedIsInitialized = 1) == 1;
    }
    
    @Override
    public void a(final l output) throws IOException {
        // Filling the size cache comes first. Every list element is written as its own entry under
        // its field number, so three strong groups yield three field-1 entries. Fields 5 and 6
        // follow if present, then the unknown fields.
        this.j();
        for (int i = 0; i < this.strongGroups.size(); ++i) {
            output.b(1, (fd) this.strongGroups.get(i));
        }
        for (int i = 0; i < this.strongGoods.size(); ++i) {
            output.b(2, (fd) this.strongGoods.get(i));
        }
        for (int i = 0; i < this.weakGroups.size(); ++i) {
            output.b(3, (fd) this.weakGroups.get(i));
        }
        for (int i = 0; i < this.weakGoods.size(); ++i) {
            output.b(4, (fd) this.weakGoods.get(i));
        }
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.c(5, this.curUpdateMarketTime);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.c(6, this.curUpdateMarketDate);
        }
        this.c().a(output);
    }
    
    @Override
    public int j() {
        // Sums one term per list element, one per present scalar, and the unknown fields, then
        // caches the total. Neither the lists nor the scalars may change after the first call, or
        // the cached size no longer matches what a(l) writes.
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.strongGroups.size(); ++i) {
            size2 += com.a.a.l.e(1, (fd) this.strongGroups.get(i));
        }
        for (int i = 0; i < this.strongGoods.size(); ++i) {
            size2 += com.a.a.l.e(2, (fd) this.strongGoods.get(i));
        }
        for (int i = 0; i < this.weakGroups.size(); ++i) {
            size2 += com.a.a.l.e(3, (fd) this.weakGroups.get(i));
        }
        for (int i = 0; i < this.weakGoods.size(); ++i) {
            size2 += com.a.a.l.e(4, (fd) this.weakGoods.get(i));
        }
        if ((this.bitField0_ & 0x1) == 0x1) {
            size2 += com.a.a.l.g(5, this.curUpdateMarketTime);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            size2 += com.a.a.l.g(6, this.curUpdateMarketDate);
        }
        final int size3 = size2 + this.c().j();
        this.memoizedSerializedSize = size3;
        return size3;
    }
    
    public static QuotaSnapshot getDefaultInstance() {
        return QuotaSnapshot.DEFAULT_INSTANCE;
    }
    
    public QuotaSnapshot getDefaultInstanceForType() {
        return QuotaSnapshot.DEFAULT_INSTANCE;
    }
    
    /**
     * Delegates to PARSER.b on the whole array. A failure reaches the caller as er.
     */
    public static QuotaSnapshot parseFrom(final byte[] data) throws er {
        return (QuotaSnapshot) QuotaSnapshot.PARSER.b(data);
    }
    
    public static QuotaSnapshotBuilder newBuilder() {
        return QuotaSnapshotBuilder.create();
    }
    
    public QuotaSnapshotBuilder newBuilderInstance() {
        return newBuilder();
    }
    
    /**
     * Starts from a fresh builder and merges the prototype into it. toBuilder uses this with the
     * current message.
     */
    public static QuotaSnapshotBuilder newBuilderFrom(final QuotaSnapshot prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    
    public QuotaSnapshotBuilder toBuilder() {
        return newBuilderFrom(this);
    }
    
    protected QuotaSnapshotBuilder newBuilderForParent(final eb parent) {
        return new QuotaSnapshotBuilder(parent);
    }
    
    /**
     * These overrides map the base class's generic hooks to the typed builder and default-instance
     * methods above.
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
        // The default instance ends up with four empty lists, zeros and no bits set. i() on it
        // therefore returns false because the time is missing.
        PARSER = new QuotaSnapshotParser();
        DEFAULT_INSTANCE = new QuotaSnapshot(true);
        QuotaSnapshot.DEFAULT_INSTANCE.initFields();
    }
}
