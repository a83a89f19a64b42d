/*
 * Message for one trend point: three int fields (1 to 3) and two long fields (4 and 5), each with
 * a has-bit in bitField. The parsing constructor reads tags until tag 0 and fills the fields. i()
 * requires all five fields. j() caches the encoded size. a() writes the fields that are present in
 * field order, followed by the kept unknown fields. TrendLineResponse reads its field 6 entries
 * through this class's PARSER, and accessor lookups use TrendProto's point table.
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
import com.a.a.l;

import java.io.IOException;

public final class TrendPoint extends
        dx implements TrendPointOrBuilder {
    // Use TrendPoint.newBuilder() to construct.
    TrendPoint(dz builder) {
        super(builder);
        // The builder supplies the unknown fields; the boolean constructor takes gh.b() and is
        // used only for the default instance.
        this.unknownFields = builder.c();
    }
    private TrendPoint(boolean noInit) {
        this.unknownFields = gh.b();
    }

    // Library-facing overrides delegating to the typed methods.
    @Override
    protected fc b(eb parent) {
        return newBuilderForParent(parent);
    }

    @Override
    public fc n() {
        return newBuilderForType();
    }

    @Override
    public fb o() {
        return getDefaultInstanceForType();
    }

    @Override
    public fe p() {
        return toBuilder();
    }

    @Override
    public fc q() {
        return toBuilder();
    }

    private static final TrendPoint defaultInstance;
    public static TrendPoint getDefaultInstance() {
        return defaultInstance;
    }

    public TrendPoint getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final gh unknownFields;
    @Override
    public final gh
    c() {
        return this.unknownFields;
    }

    TrendPoint(
            com.a.a.k input,
            com.a.a.dt extensionRegistry)
            throws er {
        // initFields runs first, so any field missing from the input keeps the value 0.
        initFields();
        gj unknownFields =
                gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Although default is listed before the numbered cases, it handles only
                    // unmatched tags. When a(...) returns false, reading stops, as it does on tag
                    // 0.
                    default: {
                        if (!a(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tags 8, 16 and 24 are fields 1, 2 and 3 (field << 3). Each sets its has-bit,
                    // and a repeated tag overwrites the earlier value.
                    case 8: {
                        bitField |= 0x00000001;
                        time = input.m();
                        break;
                    }
                    case 16: {
                        bitField |= 0x00000002;
                        price = input.m();
                        break;
                    }
                    case 24: {
                        bitField |= 0x00000004;
                        extra = input.m();
                        break;
                    }
                    // Tags 32 and 40 are fields 4 and 5. Their values come from input.e() rather
                    // than input.m() and are stored in the long fields.
                    case 32: {
                        bitField |= 0x00000008;
                        volume = input.e();
                        break;
                    }
                    case 40: {
                        bitField |= 0x00000010;
                        amount = input.e();
                        break;
                    }
                }
            }
        } catch (er e) {
            // A parse failure is rethrown after this partly filled message has been passed to it
            // through a(this).
            throw e.a(this);
        } catch (IOException e) {
            // Other I/O failures become an er that keeps the original message text.
            throw new er(
                    e.getMessage()).a(this);
        } finally {
            // This runs on both success and failure, so the final unknownFields field is assigned
            // on every path.
            this.unknownFields = unknownFields.a();
            O();
        }
    }

    @Override
    protected eg
    b_() {
        // The point table is assigned by TrendProtoInitializer; it is null until that initializer
        // runs.
        return TrendProto.pointFieldAccessorTable
                .a(
                        TrendPoint.class, TrendPointBuilder.class);
    }

    public static fh
    PARSER = new TrendPointParser();
    @Override
    public fh
    e() {
        return PARSER;
    }

    /**
     * Has-bits: 0x1 time, 0x2 price, 0x4 extra, 0x8 volume, 0x10 amount. Only the parsing
     * constructor sets them in this class.
     */
    int bitField;
    // required Time = 1;
    int time;
    public boolean hasTime() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    public int getTime() {
        return time;
    }

    // required Price = 2;
    int price;
    public boolean hasPrice() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    public int getPrice() {
        return price;
    }

    // required field 3;
    int extra;
    public boolean hasExtra() {
        return ((bitField & 0x00000004) == 0x00000004);
    }

    public int getExtra() {
        return extra;
    }

    // required Volume = 4;
    long volume;
    public boolean hasVolume() {
        return ((bitField & 0x00000008) == 0x00000008);
    }

    public long getVolume() {
        return volume;
    }

    // required Amount = 5;
    long amount;
    public boolean hasAmount() {
        return ((bitField & 0x00000010) == 0x00000010);
    }
    public long getAmount() {
        return amount;
    }

    private void initFields() {
        time = 0;
        price = 0;
        extra = 0;
        volume = 0L;
        amount = 0L;
    }
    /**
     * Cached result of i(): -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean i() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // The checks run in field order and stop at the first missing field, caching 0.
        if (!hasTime()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasPrice()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasExtra()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasVolume()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAmount()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void a(l output)
            throws IOException {
        // j() runs first, so the size cache is filled before anything is written.
        j();
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.c(1, time);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.c(2, price);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.c(3, extra);
        }
        // The two long fields are written through output.a, while the int fields use output.c.
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.a(4, volume);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            output.a(5, amount);
        }
        c().a(output);
    }

    /**
     * Cached encoded size; it stays at -1 until j() first runs.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int j() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += l
                    .g(1, time);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += l
                    .g(2, price);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += l
                    .g(3, extra);
        }
        // The long fields are sized with l.d, which matches the separate output.a calls used to
        // write them.
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += l
                    .d(4, volume);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            size += l
                    .d(5, amount);
        }
        // The kept unknown fields are counted last, in the same order a() writes them.
        size += c().j();
        memoizedSerializedSize = size;
        return size;
    }

    public static TrendPointBuilder newBuilder() { return TrendPointBuilder.create();}
    public TrendPointBuilder newBuilderForType() { return newBuilder();}
    /**
     * mergeFrom copies the prototype into a new builder; toBuilder passes the current message
     * here.
     */
    public static TrendPointBuilder newBuilder(TrendPoint prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public TrendPointBuilder toBuilder() { return newBuilder(this);}
    protected TrendPointBuilder newBuilderForParent(
            eb parent) {
        TrendPointBuilder builder = new TrendPointBuilder(parent);
        return builder;
    }

    static {
        // The default instance skips the builder and takes all-zero values with no has-bits set.
        defaultInstance = new TrendPoint(true);
        defaultInstance.initFields();
    }
}
