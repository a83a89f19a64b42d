/*
 * Holds a quote list request: class and group selectors, goods and field-id lists, sorting, paging
 * and last-update values. It is read from an input k and written to an output l. The parsing
 * constructor fills the fields and marks the scalars in bitField0_; QuoteRequestBuilder.build()
 * fills them through the package-private fields instead. a(l) writes the marked scalars and all
 * list entries in field-number order after j() has cached the size. i() always reports the request
 * complete, and toBuilder() reopens a request through QuoteRequestBuilder.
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
 * The 20200 quote request: a class and group of goods, or the goods listed, with the field ids
 * wanted; the rows sorted by sortField (-9999: unsorted), from row begin, size rows.
 */
public final class QuoteListRequest extends dx {
    /**
     * Shared by e() and parseFrom, so every parse goes through the parsing constructor below.
     */
    public static fh PARSER = new QuoteListRequestParser();
    private static final QuoteListRequest DEFAULT_INSTANCE = new QuoteListRequest(true);
    private final gh unknownFields;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Presence bits: 0x1 classType, 0x2 groupType, 0x4 sortField, 0x8 ascending, 0x10 begin, 0x20
     * size, 0x40 lastUpdateTime, 0x80 lastUpdateDate. goods and fields have no bit, and an
     * unmarked scalar is neither written nor sized.
     */
    int bitField0_;
    // optional classType = 1;
    int classType;
    // optional groupType = 2;
    int groupType;
    // repeated goods = 3;
    List goods;
    // repeated fields = 4;
    List fields;
    // optional sortField = 5;
    int sortField;
    // optional ascending = 6;
    boolean ascending;
    // optional begin = 7;
    int begin;
    // optional size = 8;
    int size;
    // optional lastUpdateTime = 9;
    int lastUpdateTime;
    // optional lastUpdateDate = 10;
    int lastUpdateDate;

    /**
     * Called by QuoteRequestBuilder.build(), which assigns bitField0_ and every field after this
     * returns. initFields is not run here, so the lists stay null until then.
     */
    QuoteListRequest(dz builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    /**
     * Backs DEFAULT_INSTANCE, with no bits set, empty lists and every scalar at 0.
     */
    private QuoteListRequest(boolean noInit) {
        this.unknownFields = gh.b();
        initFields();
    }

    /**
     * Reads tags until tag 0, or until a returns false for a tag it is handed. A tag is the field
     * number times 8 plus the wire type. Tag 24 (3<<3|0) adds one goods id and tag 26 (3<<3|2)
     * adds a packed block of ids to the same list; 32 and 34 do the same for fields. Tags 8, 16
     * and 40 to 80 are the scalar fields 1, 2 and 5 to 10.
     */
    QuoteListRequest(k input, dt extensionRegistry) throws er {
        // initFields runs first so that fields absent from the input keep their defaults.
        initFields();
        // Separate from bitField0_ even though it reuses 0x4 (goods) and 0x8 (fields). It only
        // records that the immutable empty list from initFields has been replaced by a new
        // ArrayList.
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
                    bitField0_ |= 0x1;
                    classType = input.m();
                    break;
                case 16:
                    bitField0_ |= 0x2;
                    groupType = input.m();
                    break;
                case 24:
                    if ((mutableBits & 0x4) == 0) {
                        goods = new ArrayList();
                        mutableBits |= 0x4;
                    }
                    goods.add(input.g());
                    break;
                case 26: {
                    int limit = input.d(input.s());
                    if ((mutableBits & 0x4) == 0) {
                        goods = new ArrayList();
                        mutableBits |= 0x4;
                    }
                    while (input.w() > 0) {
                        goods.add(input.g());
                    }
                    input.e(limit);
                    break;
                }
                case 32:
                    if ((mutableBits & 0x8) == 0) {
                        fields = new ArrayList();
                        mutableBits |= 0x8;
                    }
                    fields.add(input.g());
                    break;
                case 34: {
                    int limit = input.d(input.s());
                    if ((mutableBits & 0x8) == 0) {
                        fields = new ArrayList();
                        mutableBits |= 0x8;
                    }
                    while (input.w() > 0) {
                        fields.add(input.g());
                    }
                    input.e(limit);
                    break;
                }
                case 40:
                    bitField0_ |= 0x4;
                    // sortField is read with g, as the goods and fields ids are, not with m like
                    // the other scalars. a(l) and j() pair it the same way, so all three must
                    // change together.
                    sortField = input.g();
                    break;
                case 48:
                    bitField0_ |= 0x8;
                    ascending = input.j();
                    break;
                case 56:
                    bitField0_ |= 0x10;
                    begin = input.m();
                    break;
                case 64:
                    bitField0_ |= 0x20;
                    size = input.m();
                    break;
                case 72:
                    bitField0_ |= 0x40;
                    lastUpdateTime = input.m();
                    break;
                case 80:
                    bitField0_ |= 0x80;
                    lastUpdateDate = input.m();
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
            // The finally block runs on failure too, so a partly read request still ends with
            // unmodifiable lists and its unknown fields set.
            if ((mutableBits & 0x4) != 0) {
                goods = Collections.unmodifiableList(goods);
            }
            if ((mutableBits & 0x8) != 0) {
                fields = Collections.unmodifiableList(fields);
            }
            this.unknownFields = unknownFieldsBuilder.a();
            O();
        }
    }

    @Override
    protected eg b_() {
        return QuotaRequestProtos.quoteListRequestAccessorTable.a(QuoteListRequest.class, QuoteRequestBuilder.class);
    }

    @Override
    public final gh c() {
        return this.unknownFields;
    }

    @Override
    public fh e() {
        return PARSER;
    }

    public int getClassType() {
        return classType;
    }

    public int getGroupType() {
        return groupType;
    }

    public List getGoods() {
        return goods;
    }

    public List getFields() {
        return fields;
    }

    public int getSortField() {
        return sortField;
    }

    public boolean getAscending() {
        return ascending;
    }

    public int getBegin() {
        return begin;
    }

    public int getSize() {
        return size;
    }

    public int getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getLastUpdateDate() {
        return lastUpdateDate;
    }

    private void initFields() {
        classType = 0;
        groupType = 0;
        goods = Collections.emptyList();
        fields = Collections.emptyList();
        sortField = 0;
        ascending = false;
        begin = 0;
        size = 0;
        lastUpdateTime = 0;
        lastUpdateDate = 0;
    }

    /**
     * There is nothing to check, so the first call caches 1 and every call returns true.
     */
    @Override
    public final boolean i() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes in field-number order, putting out list entries one by one with no packed block, and
     * ends by passing output to c().a. Each list entry is cast to Integer, so a non-Integer entry
     * throws ClassCastException here.
     */
    @Override
    public void a(l output) throws IOException {
        j();
        if ((bitField0_ & 0x1) != 0) {
            output.c(1, classType);
        }
        if ((bitField0_ & 0x2) != 0) {
            output.c(2, groupType);
        }
        for (int i = 0; i < goods.size(); i++) {
            output.a(3, (Integer) goods.get(i));
        }
        for (int i = 0; i < fields.size(); i++) {
            output.a(4, (Integer) fields.get(i));
        }
        if ((bitField0_ & 0x4) != 0) {
            output.a(5, sortField);
        }
        if ((bitField0_ & 0x8) != 0) {
            output.a(6, ascending);
        }
        if ((bitField0_ & 0x10) != 0) {
            output.c(7, begin);
        }
        if ((bitField0_ & 0x20) != 0) {
            output.c(8, size);
        }
        if ((bitField0_ & 0x40) != 0) {
            output.c(9, lastUpdateTime);
        }
        if ((bitField0_ & 0x80) != 0) {
            output.c(10, lastUpdateDate);
        }
        c().a(output);
    }

    /**
     * Mirrors a(l) term by term and caches the total in memoizedSerializedSize. Nothing in this
     * class resets the cache, so the fields must not change after the first call.
     */
    @Override
    public int j() {
        // This local size hides the field size, so the field is reached as this.size further down.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x1) != 0) {
            size += l.g(1, classType);
        }
        if ((bitField0_ & 0x2) != 0) {
            size += l.g(2, groupType);
        }
        for (int i = 0; i < goods.size(); i++) {
            size += l.e(3, (Integer) goods.get(i));
        }
        for (int i = 0; i < fields.size(); i++) {
            size += l.e(4, (Integer) fields.get(i));
        }
        if ((bitField0_ & 0x4) != 0) {
            size += l.e(5, sortField);
        }
        if ((bitField0_ & 0x8) != 0) {
            size += l.b(6, ascending);
        }
        if ((bitField0_ & 0x10) != 0) {
            size += l.g(7, begin);
        }
        if ((bitField0_ & 0x20) != 0) {
            size += l.g(8, this.size);
        }
        if ((bitField0_ & 0x40) != 0) {
            size += l.g(9, lastUpdateTime);
        }
        if ((bitField0_ & 0x80) != 0) {
            size += l.g(10, lastUpdateDate);
        }
        size += c().j();
        memoizedSerializedSize = size;
        return size;
    }

    public static QuoteListRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Delegates to PARSER, so parse failures surface as er.
     */
    public static QuoteListRequest parseFrom(byte[] data) throws er {
        return (QuoteListRequest) PARSER.b(data);
    }

    public static QuoteRequestBuilder newBuilder() {
        return QuoteRequestBuilder.newBuilder();
    }

    /**
     * Starts from an empty builder and merges this request into it, so the builder holds the
     * marked scalars and its own lists with both lists' entries. p() and q() return the same
     * result.
     */
    public QuoteRequestBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected fc b(eb parent) {
        return new QuoteRequestBuilder(parent);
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
