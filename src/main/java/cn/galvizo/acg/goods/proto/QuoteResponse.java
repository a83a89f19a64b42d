/*
 * Holds the reply to a quote list request: field ids, QuoteRow rows, and the quote time and date.
 * It is read from an input k and written to an output l. The parsing constructor fills the fields
 * and marks time and date in bitField0_, while builders fill them through the package-private
 * fields. a(l) writes them back in field order using j()'s memoized size, and i() counts the reply
 * complete only when every row's own i() does.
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
import com.a.a.g;
import com.a.a.gh;
import com.a.a.gj;
import com.a.a.k;
import com.a.a.l;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The 20200 quote reply: the field ids in the order of every row's values, the rows, and the
 * market time (hhmmss) and date (yyyymmdd) of the quotes.
 */
public final class QuoteResponse extends dx implements QuotaResponseOrBuilder {
    public static fh PARSER = new QuoteResponseParser();
    private static final QuoteResponse DEFAULT_INSTANCE = new QuoteResponse(true);
    private final gh unknownFields;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Presence bits: 0x1 time, 0x2 date. The two lists have no bit and are written whenever they
     * have entries.
     */
    int bitField0_;
    // repeated fieldIds = 1;
    List fieldIds;
    // repeated rows = 2;
    List rows;
    // optional time = 5;
    int time;
    // optional date = 6;
    int date;

    QuoteResponse(dz builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    /**
     * Backs DEFAULT_INSTANCE: empty lists, time and date 0, and no presence bit set.
     */
    private QuoteResponse(boolean noInit) {
        this.unknownFields = gh.b();
        initFields();
    }

    /**
     * Reads tags until tag 0, or until a returns false. A tag is the field number times 8 plus the
     * wire type. Tag 8 (1<<3|0) adds one field id and tag 10 (1<<3|2) adds a packed block to the
     * same list. Tag 18 (2<<3|2) adds a row parsed by QuoteRow.PARSER, and tags 40 and 48 carry
     * time and date.
     */
    QuoteResponse(k input, dt extensionRegistry) throws er {
        initFields();
        int mutableBits = 0;
        gj unknownFieldsBuilder = gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                case 8:
                    // The list starts as the immutable empty list from initFields, so the first id
                    // replaces it with a new ArrayList. mutableBits, kept apart from bitField0_,
                    // records that change so later ids reuse the new list.
                    if ((mutableBits & 0x1) == 0) {
                        fieldIds = new ArrayList();
                        mutableBits |= 0x1;
                    }
                    fieldIds.add(input.g());
                    break;
                case 10: {
                    int limit = input.d(input.s());
                    if ((mutableBits & 0x1) == 0) {
                        fieldIds = new ArrayList();
                        mutableBits |= 0x1;
                    }
                    while (input.w() > 0) {
                        fieldIds.add(input.g());
                    }
                    input.e(limit);
                    break;
                }
                case 18:
                    if ((mutableBits & 0x2) == 0) {
                        rows = new ArrayList();
                        mutableBits |= 0x2;
                    }
                    rows.add(input.a(QuoteRow.PARSER, extensionRegistry));
                    break;
                case 40:
                    bitField0_ |= 0x1;
                    time = input.m();
                    break;
                case 48:
                    bitField0_ |= 0x2;
                    date = input.m();
                    break;
                default:
                    if (!a(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
            }
        } catch (er e) {
            throw e.a(this);
        } catch (IOException e) {
            throw new er(e.getMessage()).a(this);
        } finally {
            // The finally block runs on failure too, so even a partial reply leaves with
            // unmodifiable lists and its unknown fields set.
            if ((mutableBits & 0x1) != 0) {
                fieldIds = Collections.unmodifiableList(fieldIds);
            }
            if ((mutableBits & 0x2) != 0) {
                rows = Collections.unmodifiableList(rows);
            }
            this.unknownFields = unknownFieldsBuilder.a();
            O();
        }
    }

    @Override
    protected eg b_() {
        return QuotaProto.internal_static_QuotaResponse_fieldAccessorTable.a(QuoteResponse.class, QuoteResponseBuilder.class);
    }

    @Override
    public final gh c() {
        return this.unknownFields;
    }

    @Override
    public fh e() {
        return PARSER;
    }

    public List getFieldIds() {
        return fieldIds;
    }

    public List getRows() {
        return rows;
    }

    public int getTime() {
        return time;
    }

    public int getDate() {
        return date;
    }

    private void initFields() {
        fieldIds = Collections.emptyList();
        rows = Collections.emptyList();
        time = 0;
        date = 0;
    }

    /**
     * memoizedIsInitialized is -1 until the first call and then 1 or 0. The first row whose i() is
     * false caches 0, so later calls skip the loop.
     */
    @Override
    public final boolean i() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        for (int i = 0; i < rows.size(); i++) {
            if (!((QuoteRow) rows.get(i)).i()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Calls j() first so the size cache is filled before writing. Fields go out as ids (1), rows
     * (2), time (5) and date (6), and the method ends by passing output to c().a.
     */
    @Override
    public void a(l output) throws IOException {
        j();
        for (int i = 0; i < fieldIds.size(); i++) {
            output.a(1, (Integer) fieldIds.get(i));
        }
        for (int i = 0; i < rows.size(); i++) {
            output.b(2, (fd) rows.get(i));
        }
        if ((bitField0_ & 0x1) != 0) {
            output.c(5, time);
        }
        if ((bitField0_ & 0x2) != 0) {
            output.c(6, date);
        }
        c().a(output);
    }

    /**
     * Sums one term per list entry and per marked scalar, adds c().j(), and caches the total.
     * Nothing in this class clears the cache, so the fields must not change after the first call.
     * For example, a reply with no ids or rows and only time marked sums a single term plus
     * c().j().
     */
    @Override
    public int j() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < fieldIds.size(); i++) {
            size += l.e(1, (Integer) fieldIds.get(i));
        }
        for (int i = 0; i < rows.size(); i++) {
            size += l.e(2, (fd) rows.get(i));
        }
        if ((bitField0_ & 0x1) != 0) {
            size += l.g(5, time);
        }
        if ((bitField0_ & 0x2) != 0) {
            size += l.g(6, date);
        }
        size += c().j();
        memoizedSerializedSize = size;
        return size;
    }

    public static QuoteResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static QuoteResponse parseFrom(byte[] data) throws er {
        return (QuoteResponse) PARSER.b(data);
    }

    public static QuoteResponseBuilder newBuilder() {
        return QuoteResponseBuilder.create();
    }

    /**
     * Starts from newBuilder() and merges this reply into it. p() and q() return the same result.
     */
    public QuoteResponseBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected fc b(eb parent) {
        return new QuoteResponseBuilder(parent);
    }

    @Override
    public fc n() {
        return newBuilder();
    }

    @Override
    public fb o() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public fe p() {
        return toBuilder();
    }

    @Override
    public fc q() {
        return toBuilder();
    }
}
