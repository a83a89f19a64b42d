/*
 * Message for a trend line: a list of TrendPoint entries under field 6, three int fields (7 to 9)
 * and a repeated int list under field 10. The parsing constructor reads tags until it reaches tag
 * 0 and records in bitField which scalar fields were seen. i() checks the required scalars and
 * every point. j() computes and caches the encoded size. a() writes the fields back in
 * field-number order, then the kept unknown fields. Builders come from TrendLineResponseBuilder,
 * parsing goes through PARSER, and accessor lookups go through TrendProto's message table.
 */
package cn.galvizo.acg.goods.proto;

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
import com.a.a.l;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrendLineResponse extends
        dx implements TrendLineResponseOrBuilder {
    // Use TrendLineResponse.newBuilder() to construct.
    TrendLineResponse(dz builder) {
        super(builder);
        // The builder supplies the unknown fields; the boolean constructor below, used only for
        // the default instance, takes gh.b() instead.
        this.unknownFields = builder.c();
    }
    private TrendLineResponse(boolean noInit) { this.unknownFields = gh.b();}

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
        // p() and q() both hand back a builder seeded with this message's current values.
        return toBuilder();
    }

    @Override
    public fc q() {
        return toBuilder();
    }

    @Override
    protected eg
    b_() {
        // This table is assigned by TrendProtoInitializer and is null until that initializer has
        // run.
        return TrendProto.messageFieldAccessorTable
                .a(
                        TrendLineResponse.class, TrendLineResponseBuilder.class);
    }

    /**
     * Assigned in the static block at the end: all fields hold their initFields values and no
     * has-bit is set.
     */
    private static final TrendLineResponse defaultInstance;
    public static TrendLineResponse getDefaultInstance() {
        return defaultInstance;
    }

    public TrendLineResponse getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final gh unknownFields;
    @Override
    public final gh
    c() {
        return this.unknownFields;
    }
    TrendLineResponse(
            com.a.a.k input,
            com.a.a.dt extensionRegistry)
            throws er {
        // initFields runs first, so any field absent from the input keeps zero or the shared empty
        // list.
        initFields();
        // Local flags mark which repeated lists were replaced by a fresh ArrayList: 0x1 for
        // trendLines and 0x10 for extraList. The finally block relies on these flags.
        int mutable_bitField0_ = 0;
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
                // Although default is placed among the cases, it runs only for tags that no case
                // matches. When a(...) returns false, reading stops, just as it does on tag 0.
                default: {
                    if (!a(input, unknownFields,
                                            extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                // Tag 50 is field 6 with wire type 2 (6 << 3 | 2 = 50). The first occurrence
                // replaces the shared empty list with an ArrayList, so later points append to the
                // same list.
                case 50: {
                    if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                        trendLines = new ArrayList<TrendPoint>();
                        mutable_bitField0_ |= 0x00000001;
                    }
                    trendLines.add((TrendPoint) input.a(TrendPoint.PARSER, extensionRegistry));
                    break;
                }
                // Tags 56, 64 and 72 are fields 7, 8 and 9 (for example 7 << 3 = 56). Each one
                // sets its has-bit so that i() accepts the field and a() and j() include it. A
                // repeated tag overwrites the earlier value.
                case 56: {
                    bitField |= 0x00000001;
                    close = input.m();
                    break;
                }
                case 64: {
                    bitField |= 0x00000002;
                    goodsId = input.m();
                    break;
                }
                case 72: {
                    bitField |= 0x00000004;
                    marketDate = input.m();
                    break;
                }
                // Tag 80 is field 10 with one value per tag (10 << 3 = 80). It uses the same 0x10
                // flag as the packed form below, so values sent in either form collect in one
                // list.
                case 80: {
                    if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                        extraList = new ArrayList<Integer>();
                        mutable_bitField0_ |= 0x00000010;
                    }
                    extraList.add(input.m());
                    break;
                }
                // Tag 82 is field 10 with wire type 2 (10 << 3 | 2 = 82). A run of values is read
                // until input.w() is no longer positive, and then length is handed to input.e.
                case 82: {
                    int length = input.d(input.s());
                    // The list is created only when input.w() is positive, so an empty run leaves
                    // extraList as the shared empty list.
                    if (!((mutable_bitField0_ & 0x00000010) == 0x00000010) && input.w() > 0) {
                        extraList = new ArrayList<Integer>();
                        mutable_bitField0_ |= 0x00000010;
                    }
                    while (input.w() > 0) {
                        extraList.add(input.m());
                    }
                    input.e(length);
                    break;
                }
                }
            }
        } catch (er e) {
            // A parse failure is rethrown after this partly filled message has been passed to it
            // through a(this).
            throw e.a(this);
        } catch (IOException e) {
            // Any other I/O failure becomes an er that carries the same message text and this
            // partial message.
            throw new er(
                    e.getMessage()).a(this);
        } finally {
            // The finally block runs on both success and failure. Any list created above is
            // wrapped unmodifiable, and the final unknownFields field is assigned on every path.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                trendLines = Collections.unmodifiableList(trendLines);
            }
            if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                extraList = Collections.unmodifiableList(extraList);
            }
            this.unknownFields = unknownFields.a();
            O();
        }
    }

    /**
     * Used by parseFrom and returned from e(). It is also what other code would use to read this
     * message from a stream.
     */
    public static fh
    PARSER = new TrendLineResponseParser();
    @Override
    public fh
    e() {
        return PARSER;
    }

    /**
     * Has-bits for the scalar fields: 0x1 for close, 0x2 for goodsId and 0x4 for marketDate. The
     * repeated lists have no bits.
     */
    int bitField;
    // repeated TrendPoint TrendLine = 6;
    List trendLines;
    public List getTrendLinesList() {
        return trendLines;
    }
    /**
     * The count comes straight from the list, so getTrendLines accepts only indexes 0 to count
     * minus 1 and throws for anything else.
     */
    public int getTrendLinesCount() { return trendLines.size();}
    public TrendPoint getTrendLines(int index) {
        return (TrendPoint) trendLines.get(index);
    }

    // required Close = 7;
    int close;
    public boolean hasClose() {
        return ((bitField & 0x00000001) == 0x00000001);
    }
    public int getClose() {
        return close;
    }

    // required GoodsId = 8;
    int goodsId;
    public boolean hasGoodsId() {
        return ((bitField & 0x00000002) == 0x00000002);
    }
    public int getGoodsId() {
        return goodsId;
    }

    // required MarketDate = 9;
    int marketDate;
    public boolean hasMarketDate() {
        return ((bitField & 0x00000004) == 0x00000004);
    }
    public int getMarketDate() {
        return marketDate;
    }

    // repeated field 10;
    List extraList;
    /**
     * Elements are Integer objects. After parsing, the list is the shared empty list if field 10
     * never appeared.
     */
    public List getExtraList() {
        return extraList;
    }

    private void initFields() {
        trendLines = Collections.emptyList();
        close = 0;
        goodsId = 0;
        marketDate = 0;
        extraList = Collections.emptyList();
    }
    /**
     * Cached result of i(): -1 means not yet computed, 0 means false and 1 means true. Nothing in
     * this class resets it once it is set.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean i() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasClose()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasGoodsId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasMarketDate()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Each point must pass its own i() check. extraList is not checked at all.
        for (int i = 0; i < getTrendLinesCount(); i++) {
            if (!getTrendLines(i).i()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void a(l output)
            throws IOException {
        // j() runs first, so the size cache is filled before any field is written.
        j();
        // Points are written first under field 6, then each scalar whose has-bit is set, then each
        // extra value through its own output.c(10, ...) call.
        for (int i = 0; i < trendLines.size(); i++) {
            output.b(6, (fd)trendLines.get(i));
        }
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.c(7, close);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.c(8, goodsId);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.c(9, marketDate);
        }
        for (int i = 0; i < extraList.size(); i++) {
            output.c(10, (Integer)extraList.get(i));
        }
        // Unknown fields kept from parsing are written last, after every known field.
        c().a(output);
    }

    /**
     * Cached encoded size; it stays at -1 until j() runs for the first time.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int j() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < trendLines.size(); i++) {
            size += com.a.a.l
                    .e(6, (fd)trendLines.get(i));
        }
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += l.g(7, close);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += l.g(8, goodsId);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += l.g(9, marketDate);
        }
        {
            // Field 10 costs the summed sizes of its values plus one byte per element for the tag,
            // because 80 is below 128 and fits in one varint byte. For example, three values give
            // dataSize + 3.
            int dataSize = 0;
            for (int i = 0; i < extraList.size(); i++) {
                dataSize += l
                        .i((Integer)extraList.get(i));
            }
            size += dataSize;
            size += 1 * getExtraList().size();
        }
        // The size of the kept unknown fields is added last, matching the last step of a().
        size += c().j();
        memoizedSerializedSize = size;
        return size;
    }

    public static TrendLineResponse parseFrom(
            byte[] data)
            throws er {
        // Delegates to PARSER.b and casts the result, because PARSER is typed only as fh.
        return (TrendLineResponse) PARSER.b(data);
    }

    public static TrendLineResponseBuilder newBuilder() { return TrendLineResponseBuilder.create();}
    public TrendLineResponseBuilder newBuilderForType() { return newBuilder();}
    public static TrendLineResponseBuilder newBuilder(TrendLineResponse prototype) {
        // mergeFrom copies the prototype into a new builder; toBuilder uses this with the current
        // message.
        return newBuilder().mergeFrom(prototype);
    }
    public TrendLineResponseBuilder toBuilder() { return newBuilder(this);}
    protected TrendLineResponseBuilder newBuilderForParent(
            eb parent) {
        TrendLineResponseBuilder builder = new TrendLineResponseBuilder(parent);
        return builder;
    }

    static {
        // The default instance skips the builder path and takes its field values from initFields.
        defaultInstance = new TrendLineResponse(true);
        defaultInstance.initFields();
    }
}
