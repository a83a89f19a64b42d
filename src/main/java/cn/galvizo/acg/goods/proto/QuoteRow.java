/*
 * Holds one quote row, a required goods id plus a repeated list of strings, and reads and writes
 * it in protobuf wire format. The parsing constructor fills the fields from a stream,
 * QuoteRowBuilder fills them through the builder constructor, and the single default instance
 * comes from the private constructor. Serialized size and the required-field check are each
 * computed once and cached.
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
 * One quote row: a goods id and its values as decimal strings, in the reply's field order.
 */
public final class QuoteRow extends dx {
    public static fh PARSER = new QuoteRowParser();
    private static final QuoteRow DEFAULT_INSTANCE = new QuoteRow(true);
    private final gh unknownFields;
    /**
     * -1 means not yet checked, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until j() first runs; afterwards the cached byte count.
     */
    private int memoizedSerializedSize = -1;
    int bitField0_;
    // required goodsId = 1;
    int goodsId;
    // repeated values = 2;
    List values;

    QuoteRow(dz builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    private QuoteRow(boolean noInit) {
        this.unknownFields = gh.b();
        initFields();
    }

    QuoteRow(k input, dt extensionRegistry) throws er {
        initFields();
        // Bit 0x2 is set once values has been replaced by a fresh ArrayList; initFields leaves it
        // as the immutable empty list, which cannot take add.
        int mutableBits = 0;
        gj unknownFieldsBuilder = gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                // Tag 8 is (1 << 3) | 0, field 1 as a varint; tag 18 is (2 << 3) | 2, field 2
                // length-delimited; 0 ends the input.
                switch (tag) {
                case 0:
                    done = true;
                    break;
                case 8:
                    bitField0_ |= 0x1;
                    goodsId = input.m();
                    break;
                case 18:
                    if ((mutableBits & 0x2) == 0) {
                        values = new ArrayList();
                        mutableBits |= 0x2;
                    }
                    values.add(input.l().e());
                    break;
                default:
                    // Any other tag goes to the inherited a together with the unknown-field
                    // builder; a false return stops the loop.
                    if (!a(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
            }
        } catch (er e) {
            // Both failure paths pass this partly parsed row to e.a before throwing, and an
            // IOException is turned into er carrying its message.
            throw e.a(this);
        } catch (IOException e) {
            throw new er(e.getMessage()).a(this);
        } finally {
            // Runs on failure too; the list is wrapped only if a fresh one was made, otherwise
            // values stays the empty list from initFields.
            if ((mutableBits & 0x2) != 0) {
                values = Collections.unmodifiableList(values);
            }
            this.unknownFields = unknownFieldsBuilder.a();
            O();
        }
    }

    @Override
    protected eg b_() {
        return QuotaProto.internal_static_QuotaResponse_QuotaValue_fieldAccessorTable.a(QuoteRow.class, QuoteRowBuilder.class);
    }

    @Override
    public final gh c() {
        return this.unknownFields;
    }

    @Override
    public fh e() {
        return PARSER;
    }

    public boolean hasGoodsId() {
        return (bitField0_ & 0x1) != 0;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public List getValues() {
        return values;
    }

    public String getValue(int index) {
        return (String) values.get(index);
    }

    private void initFields() {
        goodsId = 0;
        values = Collections.emptyList();
    }

    @Override
    public final boolean i() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!hasGoodsId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void a(l output) throws IOException {
        // j() runs first so the size cache is filled before any bytes are written.
        j();
        // Field 1 is written only when its bit is set, then each value as field 2 in list order,
        // then the unknown fields.
        if ((bitField0_ & 0x1) != 0) {
            output.c(1, goodsId);
        }
        for (int i = 0; i < values.size(); i++) {
            output.a(2, g.a((String) values.get(i)));
        }
        c().a(output);
    }

    @Override
    public int j() {
        // Example: with goodsId set and two values, the size is the field-1 size plus two field-2
        // sizes plus the unknown fields' size, kept for later calls.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 0x1) != 0) {
            size += l.g(1, goodsId);
        }
        for (int i = 0; i < values.size(); i++) {
            size += l.c(2, g.a((String) values.get(i)));
        }
        size += c().j();
        memoizedSerializedSize = size;
        return size;
    }

    public static QuoteRow getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static QuoteRow parseFrom(byte[] data) throws er {
        return (QuoteRow) PARSER.b(data);
    }

    public static QuoteRowBuilder newBuilder() {
        return QuoteRowBuilder.create();
    }

    /**
     * A new builder merged from this row, so changes to it leave this row untouched.
     */
    public QuoteRowBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected fc b(eb parent) {
        return new QuoteRowBuilder(parent);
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
