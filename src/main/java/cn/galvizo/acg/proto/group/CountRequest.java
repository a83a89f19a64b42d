/*
 * Holds a request with one int count (field 1, wire tag 8), which must be present for i() to
 * report true. Stream parsing, building from a CountRequestBuilder, and writing through a(l) and
 * j() all follow one pattern: bit 1 of bitField0_ records presence, and j() caches the encoded
 * size. The static block creates PARSER and a default instance whose count is 0 and whose presence
 * bit is clear.
 */
package cn.galvizo.acg.proto.group;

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

public final class CountRequest extends dx implements CountRequestOrBuilder {
    public static fh PARSER;
    private static final CountRequest DEFAULT_INSTANCE;
    /**
     * Only bit 1 is used; it is set when count is read from the stream.
     */
    int bitField0_;
    int count;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private final gh unknownFields;

    // Generic message API, delegating to the typed builder and default-instance methods
    @Override
    protected fc b(eb parent) {
        return createBuilder(parent);
    }

    @Override
    public fc n() {
        return newBuilderForType();
    }

    @Override
    public fb o() {
        return defaultInstance();
    }

    @Override
    public fe p() {
        return toBuilder();
    }

    @Override
    public fc q() {
        return toBuilder();
    }

    public static CountRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public CountRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final gh c() {
        return this.unknownFields;
    }

    /**
     * Loops over tags until tag 0, or until the inherited a(...) returns false for an unmatched
     * tag; tag 8 is field 1 with wire type 0, that is 1*8+0.
     */
    CountRequest(k i, dt ext) throws er {
        initFields();
        boolean done = false;
        gj unknownFields = gh.a();
        try {
            while (!done) {
                int tag = i.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.bitField0_ |= 1;
                        this.count = i.g();
                        break;
                    default:
                        if (a(i, unknownFields, ext, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (er e) {
            // The partly read message is attached through e.a(this); an IOException becomes a new
            // er that carries its message.
            throw e.a(this);
        } catch (IOException e2) {
            throw new er(e2.getMessage()).a(this);
        } finally {
            // Assigned in finally, so the final field is set however the loop ends.
            this.unknownFields = unknownFields.a();
            O();
        }
    }

    @Override
    protected eg b_() {
        return PageRequestProtos.fieldAccessorTable.a(CountRequest.class, CountRequestBuilder.class);
    }

    @Override
    public fh e() {
        return PARSER;
    }

    public boolean hasCount() {
        return (this.bitField0_ & 1) == 1;
    }

    public int getCount() {
        return this.count;
    }

    private void initFields() {
        this.count = 0;
    }

    /**
     * Caches the outcome of the single presence check: count set gives 1 and true, otherwise 0 and
     * false. Later calls read the cache.
     */
    @Override
    public final boolean i() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            if (isInitialized == (byte) 1) {
                return true;
            }
            return false;
        } else if (hasCount()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    @Override
    public void a(l output) throws IOException {
        j();
        // The presence bit decides, not the value, so a count that is set to 0 is still written.
        if ((this.bitField0_ & 1) == 1) {
            output.a(1, this.count);
        }
        c().a(output);
    }

    @Override
    public int j() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Example: with count present, the size is l.e(1, count) plus the unknown-field size;
        // without it, only the unknown-field size remains.
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + l.e(1, this.count);
        }
        this.memoizedSerializedSize = size + c().j();
        return this.memoizedSerializedSize;
    }

    public static CountRequestBuilder newBuilder() {
        return CountRequestBuilder.create();
    }

    public CountRequestBuilder newBuilderForType() {
        return newBuilder();
    }

    public static CountRequestBuilder newBuilderFrom(CountRequest prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public CountRequestBuilder toBuilder() {
        return newBuilderFrom(this);
    }

    protected CountRequestBuilder createBuilder(eb parent) {
        return new CountRequestBuilder(parent);
    }

    /**
     * Builder path; unknown fields come from builder.c().
     */
    CountRequest(dz builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    private CountRequest(boolean noInit) {
        this.unknownFields = gh.b();
    }

    static {
        PARSER = new CountRequestParser();
        DEFAULT_INSTANCE = new CountRequest(true);
        DEFAULT_INSTANCE.initFields();
    }
}
