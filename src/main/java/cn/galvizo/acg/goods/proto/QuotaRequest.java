/*
 * A request message with four optional int fields. Each field's presence is tracked by one bit of
 * bitField0_, so a field explicitly set to its default still counts as present. Instances come
 * from the parsing constructor through PARSER, from a builder, or as DEFAULT_INSTANCE. i() and j()
 * compute their answer once and cache it in the memoized fields. a(l) first calls j() and then
 * writes the present fields followed by the unknown fields.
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
import com.a.a.fe;
import com.a.a.fh;
import com.a.a.gh;
import com.a.a.gj;
import com.a.a.k;
import com.a.a.l;

import java.io.IOException;

public final class QuotaRequest extends dx implements QuotaRequestOrBuilder2
{
    /**
     * Presence bits are 0x1 timeframe, 0x2 startIndex, 0x4 sortField and 0x8 rowLimit. A getter
     * still returns the initFields default when its bit is clear.
     */
    int bitField0_;
    int timeframe;
    int startIndex;
    int sortField;
    int rowLimit;
    public static fh PARSER;
    private static final QuotaRequest DEFAULT_INSTANCE;
    /**
     * -1 means not yet checked, 0 means a required field is missing, and 1 means complete. Only
     * i() writes it.
     */
    private byte memoizedIsInitialized;
    /**
     * Stays -1 until j() first runs, and afterwards holds the byte count it computed.
     */
    private int memoizedSerializedSize;
    private final gh unknownFields;
    
    /**
     * Takes builder.c() as this message's unknown fields. The presence bits and values are left to
     * the builder path.
     */
    QuotaRequest(final dz builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.c();
    }
    
    /**
     * Only the static block uses this constructor, to build DEFAULT_INSTANCE. The flag is ignored,
     * and the fields stay zero until initFields runs there.
     */
    private QuotaRequest(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = gh.b();
    }
    
    /**
     * initFields runs before the loop, so fields absent from the input keep their defaults. For
     * example, input holding only tag 8 leaves rowLimit at 16 with bit 0x8 clear.
     */
    QuotaRequest(final k input, final dt extensionRegistry) throws er {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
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
                        // Each tag here is the field number times 8 plus wire type 0. So 8, 16, 24
                        // and 32 are fields 1 to 4, the same numbers that a(l) writes.
                        case 8: {
                            this.bitField0_ |= 0x1;
                            this.timeframe = input.m();
                            continue;
                        }
                        case 16: {
                            this.bitField0_ |= 0x2;
                            this.startIndex = input.m();
                            continue;
                        }
                        case 24: {
                            this.bitField0_ |= 0x4;
                            this.sortField = input.m();
                            continue;
                        }
                        case 32: {
                            this.bitField0_ |= 0x8;
                            this.rowLimit = input.m();
                            continue;
                        }
                        // Unlisted tags are passed with unknownFieldsBuilder to the inherited
                        // a(...). A false result ends the loop just as a zero tag does.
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
                    // Both exception kinds leave as er after a(this), so callers of this
                    // constructor only need to handle er.
                    throw e.a(this);
                }
                catch (IOException e2) {
                    throw new er(e2.getMessage()).a(this);
                }
            }
        }
        finally {
            // This runs even when parsing throws, so the final field unknownFields is assigned on
            // every path, from whatever was gathered, before O() is called.
            this.unknownFields = unknownFieldsBuilder.a();
            this.O();
        }
    }
    
    @Override
    protected eg b_() {
        // Reading LastUpdateProto's static field makes that class's static block run first if it
        // has not run yet.
        return LastUpdateProto.fieldAccessorTable.a(QuotaRequest.class, QuotaRequestBuilder.class);
    }
    
    @Override
    public final gh c() {
        return this.unknownFields;
    }
    
    @Override
    public fh e() {
        return QuotaRequest.PARSER;
    }
    
    public boolean hasTimeframe() {
        return (this.bitField0_ & 0x1) == 0x1;
    }
    
    public int getTimeframe() {
        return this.timeframe;
    }
    
    public boolean hasStartIndex() {
        return (this.bitField0_ & 0x2) == 0x2;
    }
    
    public int getStartIndex() {
        return this.startIndex;
    }
    
    public boolean hasSortField() {
        return (this.bitField0_ & 0x4) == 0x4;
    }
    
    public int getSortField() {
        return this.sortField;
    }
    
    public boolean hasRowLimit() {
        return (this.bitField0_ & 0x8) == 0x8;
    }
    
    public int getRowLimit() {
        return this.rowLimit;
    }
    
    /**
     * Sets the values getters return for absent fields: timeframe and startIndex 0, sortField 6,
     * rowLimit 16. Presence bits are not touched, so the has methods stay false.
     */
    private void initFields() {
        this.timeframe = 0;
        this.startIndex = 0;
        this.sortField = 6;
        this.rowLimit = 16;
    }
    
    @Override
    public final boolean i() {
        // Only timeframe and startIndex are required. A parse holding only field 3 stores 0 and
        // returns false, and every later call returns that cached false without rechecking.
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == -1) {
            Label_0081: {
                if (!this.hasTimeframe()) {
                    this.memoizedIsInitialized = 0;
                    break Label_0081;
                }
                if (!this.hasStartIndex()) {
                    this.memoizedIsInitialized = 0;
                    break Label_0081;
                }
                return (this.memoizedIsInitialized = 1) == 1;
            }
            return false;
        }
        return isInitialized == 1;
    }
    
    @Override
    public void a(final l output) throws IOException {
        // The size is computed first so the cache is filled. The fields are then written in number
        // order 1 to 4, each only when its bit is set.
        this.j();
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.c(1, this.timeframe);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.c(2, this.startIndex);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            output.c(3, this.sortField);
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            output.c(4, this.rowLimit);
        }
        this.c().a(output);
    }
    
    @Override
    public int j() {
        // The first result is reused on all later calls, so fields must not change after j() has
        // run once or the cached size goes stale. A message with no bits set and no unknown fields
        // sizes to 0.
        final int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            size2 += com.a.a.l.g(1, this.timeframe);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            size2 += com.a.a.l.g(2, this.startIndex);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            size2 += com.a.a.l.g(3, this.sortField);
        }
        if ((this.bitField0_ & 0x8) == 0x8) {
            size2 += com.a.a.l.g(4, this.rowLimit);
        }
        final int size3 = size2 + this.c().j();
        this.memoizedSerializedSize = size3;
        return size3;
    }
    
    public static QuotaRequest getDefaultInstance() {
        return QuotaRequest.DEFAULT_INSTANCE;
    }
    
    public QuotaRequest getDefaultInstanceForType() {
        return QuotaRequest.DEFAULT_INSTANCE;
    }
    
    /**
     * Delegates to PARSER.b on the whole array. A parse failure reaches the caller as er.
     */
    public static QuotaRequest parseFrom(final byte[] data) throws er {
        return (QuotaRequest) QuotaRequest.PARSER.b(data);
    }
    
    public static QuotaRequestBuilder newBuilder() {
        return QuotaRequestBuilder.create();
    }
    
    public QuotaRequestBuilder newBuilderInstance() {
        return newBuilder();
    }
    
    /**
     * Starts from a fresh builder and merges the prototype into it. toBuilder relies on this with
     * the current message.
     */
    public static QuotaRequestBuilder newBuilderFrom(final QuotaRequest prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    
    public QuotaRequestBuilder toBuilder() {
        return newBuilderFrom(this);
    }
    
    protected QuotaRequestBuilder newBuilderForParent(final eb parent) {
        return new QuotaRequestBuilder(parent);
    }
    
    /**
     * n, b, o, p and q route the base class's generic hooks to the typed builder and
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
        // PARSER is set before DEFAULT_INSTANCE. The default instance gets its initFields values
        // but no presence bits, so i() on it returns false because timeframe is missing.
        PARSER = new QuotaRequestParser();
        DEFAULT_INSTANCE = new QuotaRequest(true);
        QuotaRequest.DEFAULT_INSTANCE.initFields();
    }
}
