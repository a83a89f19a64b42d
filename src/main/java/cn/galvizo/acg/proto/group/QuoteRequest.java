/*
 * A message with three required int fields, count, limit and offset; each has a bit in bitField0_
 * recording whether it was set. The stream constructor reads tagged fields until tag 0 and passes
 * unrecognised tags on with unknownFields. i() reports the message complete only when all three
 * bits are set, and j() computes and caches its encoded size. a(output) writes the set fields in
 * order 1, 2, 3, then the unknown fields. Builders come from newBuilder, and the shared default
 * instance has all three values at 0 with no bits set.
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

import java.io.IOException;

public final class QuoteRequest extends dx implements PageRequestOrBuilder {

    QuoteRequest(dz builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    /**
     * Used only to build the default instance; the boolean argument is ignored.
     */
    private QuoteRequest(boolean noInit) {
        this.unknownFields = gh.b();
    }

    /**
     * Its static initializer sets the three values to 0 and leaves bitField0_ at 0, so all
     * has-methods return false and i() returns false for it.
     */
    private static final QuoteRequest defaultInstance = new QuoteRequest(true);

    static {
        // initialize the fields of the default instance
        defaultInstance.initFields();
    }

    public static QuoteRequest getDefaultInstance() {
        return defaultInstance;
    }

    public QuoteRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final gh unknownFields;

    @Override
    public final gh c() {
        return this.unknownFields;
    }

    QuoteRequest(com.a.a.k input,
                         dt extensionRegistry) throws er {
        // Defaults are set first, so a field missing from the stream reads as 0 with its bit
        // clear.
        initFields();
        gj unknownFields =
                gh.a();
        try {
            boolean done = false;
            while (!done) {
                // Tags 8, 16 and 24 carry fields 1, 2 and 3 (field number times 8); a tag of 0
                // stops the loop.
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any other tag goes to the inherited a(...) together with unknownFields,
                        // and a false result stops the loop.
                        if (!a(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // The bit is set together with the value, so has-methods, i() and the
                        // writers treat the field as present; if a tag repeats, the later value
                        // wins.
                        bitField0_ |= 0x00000001;
                        // count is read with m() while limit and offset use g(); the write and
                        // size code pairs count with c() and g() and the others with a() and e(),
                        // and these pairings must stay matched.
                        count_ = input.m();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        limit_ = input.g();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        offset_ = input.g();
                        break;
                    }
                }
            }
        } catch (er e) {
            // Both catch paths rethrow an er after calling a(this) on it, so callers see a single
            // exception type.
            throw e.a(this);
        } catch (IOException e) {
            throw new er(
                    e.getMessage()).a(this);
        } finally {
            // Runs on success and on failure, so the unknown fields read so far are stored before
            // O() is called.
            this.unknownFields = unknownFields.a();
            O();
        }
    }

    @Override
    protected eg
    b_() {
        return GroupProto.quoteRequestFieldAccessorTable
                .a(QuoteRequest.class, QuoteRequestBuilder.class);
    }

    /**
     * One parser object shared by every message and returned by e().
     */
    public static fh parser = new QuoteRequestParser();

    @Override
    public fh e() {
        return parser;
    }

    /**
     * 0x1 marks count, 0x2 limit and 0x4 offset; a stream holding only fields 1 and 3 leaves 0x5,
     * so hasLimit is false and i() returns false.
     */
    int bitField0_;

    // required field 1: count
    int count_;

    public boolean hasCount() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getCount() {
        return count_;
    }

    // required field 2: limit
    int limit_;

    public boolean hasLimit() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public int getLimit() {
        return limit_;
    }

    // required field 3: offset
    int offset_;

    public boolean hasOffset() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public int getOffset() {
        return offset_;
    }

    private void initFields() {
        count_ = 0;
        limit_ = 0;
        offset_ = 0;
    }

    /**
     * -1 means not yet checked, 0 incomplete and 1 complete; the first i() call fixes the answer
     * for all later calls.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean i() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasCount()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasLimit()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasOffset()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void a(com.a.a.l output)
            throws IOException {
        // j() runs first, so the size is computed and cached before any field is written.
        j();
        // Only fields whose bit is set are written, in field order; the unknown fields go last.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.c(1, count_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.a(2, limit_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.a(3, offset_);
        }
        c()
                .a(output);
    }

    /**
     * -1 means the size has not been computed yet; j() fills this in on its first call.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int j() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += com.a.a.l
                    .g(1, count_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += com.a.a.l
                    .e(2, limit_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += com.a.a.l
                    .e(3, offset_);
        }
        // Unknown fields count toward the size, matching the last write in a(output).
        size += c().j();
        memoizedSerializedSize = size;
        return size;
    }


    public static QuoteRequestBuilder newBuilder() {
        return QuoteRequestBuilder.create();
    }

    public QuoteRequestBuilder newBuilderForType() {
        return newBuilder();
    }

    public static QuoteRequestBuilder newBuilder(QuoteRequest prototype) {
        // Starts a fresh builder and merges the prototype's values into it; toBuilder relies on
        // this to copy the current message.
        return newBuilder().mergeFrom(prototype);
    }

    public QuoteRequestBuilder toBuilder() {
        return newBuilder(this);
    }

    protected QuoteRequestBuilder newBuilderForParent(
            eb parent) {
        QuoteRequestBuilder builder = new QuoteRequestBuilder(parent);
        return builder;
    }


    /**
     * These overrides route the inherited short-named accessors to the typed methods above: b to
     * newBuilderForParent, n to newBuilderForType, o to the default instance, and p and q to
     * toBuilder.
     */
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
}
