/*
 * Message with three int fields, goodsId, indicatorId and cycle, whose presence is tracked in
 * bitField. The stream constructor reads tagged values until tag 0, sets one presence bit per
 * field, and routes any other tag through the inherited a(...). a(output) and j() emit and size
 * only the fields whose bit is set, as field numbers 1 to 3, and j() caches its sum. i() reports
 * true only when all three bits are set, and builders come from IndicatorRequestBuilder.
 */
package cn.galvizo.acg.goods.proto;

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

import java.io.IOException;

public final class IndicatorRequest extends dx implements IndicatorRequestOrBuilder {
    public static fh PARSER = new IndicatorRequestParser();
    private static final IndicatorRequest DEFAULT_INSTANCE;
    private final gh unknownFields;
    /**
     * Caches the result of i(): -1 means not yet computed, 0 means a field is missing, and 1 means
     * all three fields are present.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Caches j(). The value -1 means not yet computed; any other value is returned as is.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Presence bits are 1 for goodsId, 2 for indicatorId and 4 for cycle. A bit records that the
     * field was seen, not its value: input carrying goodsId 0 still sets bit 1, so hasGoodsId() is
     * true.
     */
    int bitField;
    int goodsId;
    int indicatorId;
    int cycle;

    protected eg b_() {
        return IndicatorDescriptors.fieldAccessorTable.a(IndicatorRequest.class, IndicatorRequestBuilder.class);
    }

    public fh e() {
        return PARSER;
    }

    protected fc b(eb parent) {
        return newBuilderForType(parent);
    }

    IndicatorRequest(dz builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    /**
     * Used only for DEFAULT_INSTANCE. bitField stays 0 here, so every has method on the default
     * instance is false and i() returns false.
     */
    private IndicatorRequest(boolean noInit) {
        this.unknownFields = gh.b();
    }

    public static IndicatorRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public IndicatorRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final gh c() {
        return this.unknownFields;
    }

    /**
     * Reads tags from input until tag 0, or until the inherited a(...) returns false for an
     * unrecognised tag. Each recognised tag is the field number times 8 plus wire type 0: 8 is
     * field 1, 16 is field 2 and 24 is field 3, matching the numbers written in a(output). A
     * repeated tag overwrites the earlier value and sets the same bit again.
     */
    IndicatorRequest(com.a.a.k input, com.a.a.dt extensionRegistry)
            throws er {
        this.initFields();
        gj unknownFields = gh.a();

        try {
            boolean done = false;

            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.bitField |= 1;
                        this.goodsId = input.m();
                        break;
                    case 16:
                        this.bitField |= 2;
                        this.indicatorId = input.m();
                        break;
                    case 24:
                        this.bitField |= 4;
                        this.cycle = input.m();
                        break;
                    default:
                        if (!this.a(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (er exception) {
            // Both failure paths rethrow an er built from this instance; an IOException is first
            // wrapped in a new er that carries its message.
            throw exception.a(this);
        } catch (IOException ioe) {
            throw (new er(ioe.getMessage())).a(this);
        } finally {
            // Runs on success and on failure, so unknownFields is assigned from the collected
            // values before the constructor leaves.
            this.unknownFields = unknownFields.a();
            this.O();
        }
    }

    public boolean hasGoodsId() {
        return (this.bitField & 1) == 1;
    }

    public int getGoodsId() {
        return this.goodsId;
    }

    public boolean hasIndicatorId() {
        return (this.bitField & 2) == 2;
    }

    public int getIndicatorId() {
        return this.indicatorId;
    }

    public boolean hasCycle() {
        return (this.bitField & 4) == 4;
    }

    public int getCycle() {
        return this.cycle;
    }

    private void initFields() {
        this.goodsId = 0;
        this.indicatorId = 0;
        this.cycle = 0;
    }

    /**
     * Memoized check. The first call tests the three presence bits in order and stores 0 or 1;
     * later calls return the stored answer. Example: goodsId and cycle set without indicatorId
     * gives bitField 5, so the second test fails and 0 is cached.
     */
    public final boolean i() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else if (!this.hasGoodsId()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!this.hasIndicatorId()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!this.hasCycle()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public void a(com.a.a.l output)
            throws IOException {
        // Computing the size first fills memoizedSerializedSize, so later j() calls on this
        // instance return the cached total without recounting.
        this.j();
        // Only fields whose presence bit is set are written, in field-number order, followed by
        // whatever unknownFields holds.
        if ((this.bitField & 1) == 1) {
            output.c(1, this.goodsId);
        }

        if ((this.bitField & 2) == 2) {
            output.c(2, this.indicatorId);
        }

        if ((this.bitField & 4) == 4) {
            output.c(3, this.cycle);
        }

        this.c().a(output);
    }

    /**
     * Sums a term for each present field plus c().j(), then caches the total. The cache is never
     * cleared, so the value reflects the fields as they were on the first call.
     */
    public int j() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += com.a.a.l.g(1, this.goodsId);
            }

            if ((this.bitField & 2) == 2) {
                size += com.a.a.l.g(2, this.indicatorId);
            }

            if ((this.bitField & 4) == 4) {
                size += com.a.a.l.g(3, this.cycle);
            }

            size += this.c().j();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public static IndicatorRequestBuilder newBuilder() {
        return IndicatorRequestBuilder.create();
    }

    public IndicatorRequestBuilder newBuilderInstance() {
        return newBuilder();
    }

    public static IndicatorRequestBuilder newBuilder(IndicatorRequest prototype) {
        // Passes prototype to mergeFrom on a fresh builder; toBuilder calls this with the current
        // instance.
        return newBuilder().mergeFrom(prototype);
    }

    public IndicatorRequestBuilder toBuilder() {
        return newBuilder(this);
    }

    protected IndicatorRequestBuilder newBuilderForType(eb parent) {
        return new IndicatorRequestBuilder(parent);
    }

    /**
     * Each of n, o, p and q forwards to newBuilderInstance, getDefaultInstanceForType or
     * toBuilder.
     */
    public fc n() {
        return this.newBuilderInstance();
    }

    public fb o() {
        return this.getDefaultInstanceForType();
    }

    public fe p() {
        return this.toBuilder();
    }

    public fc q() {
        return this.toBuilder();
    }

    static {
        // The noInit constructor leaves bitField at 0 and initFields zeroes all three values,
        // giving a shared instance with no field present.
        DEFAULT_INSTANCE = new IndicatorRequest(true);
        DEFAULT_INSTANCE.initFields();
    }
}
