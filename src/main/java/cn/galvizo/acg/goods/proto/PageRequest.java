/*
 * Holds a paging request with an int page number (field 1) and a string title (field 2). The
 * stream constructor decodes wire tags into these fields, the builder constructor takes them from
 * a PageRequestBuilder, and a(l) together with j() writes them back. Presence of each field is
 * tracked in bitField0_, and the title is kept as either a String or a g and switched lazily
 * between the two. The size and the initialization verdict are memoized in fields that start at
 * -1, and one shared default instance is built in the static block.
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

public final class PageRequest extends dx implements QuotaRequestOrBuilder {
    public static fh PARSER;
    private static final PageRequest DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 means pageNo was set and 2 means title was set, so both set gives 3.
     */
    int bitField0_;
    int pageNo;
    /**
     * Holds either a String or a g; getTitle and getTitleBytes swap it to whichever form was asked
     * for last.
     */
    Object title;
    /**
     * -1 means not yet computed, 0 means false and 1 means true; filled in by i().
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until j() first runs; after that, j() returns this cached value without
     * recomputing.
     */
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

    public static PageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public PageRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final gh c() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0, or until the inherited a(...) returns false for an unmatched tag;
     * each tag is field number times 8 plus wire type, so 8 is field 1 as a varint and 18 is field
     * 2 length-delimited.
     */
    PageRequest(k i, dt ext) throws er {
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
                        this.pageNo = i.m();
                        break;
                    case 18:
                        this.bitField0_ |= 2;
                        this.title = i.l();
                        break;
                    default:
                        // Tags not matched above go to the inherited a(...) together with the
                        // unknownFields builder; a false return ends the loop.
                        if (a(i, unknownFields, ext, tag)) {
                            break;
                        }
                        done = true;
                        break;
                }
            }
        } catch (er e) {
            // The partly read message is given to e.a(this) before rethrowing; a plain IOException
            // is wrapped in a new er that carries its message.
            throw e.a(this);
        } catch (IOException e2) {
            throw new er(e2.getMessage()).a(this);
        } finally {
            // Runs whether the loop ends normally or by exception, so the final unknownFields
            // field is assigned before the constructor exits.
            this.unknownFields = unknownFields.a();
            O();
        }
    }

    @Override
    protected eg b_() {
        return QuotaRequestProtos.pageRequestAccessorTable.a(PageRequest.class, PageRequestBuilder.class);
    }

    @Override
    public fh e() {
        return PARSER;
    }

    public boolean hasPageNo() {
        return (this.bitField0_ & 1) == 1;
    }

    public int getPageNo() {
        return this.pageNo;
    }

    public boolean hasTitle() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * A stored g is decoded with e(); the String replaces it only when f() returns true, otherwise
     * each call decodes again.
     */
    public String getTitle() {
        Object ref = this.title;
        if (ref instanceof String) {
            return (String) ref;
        }
        g bs = (g) ref;
        String s = bs.e();
        if (bs.f()) {
            this.title = s;
        }
        return s;
    }

    /**
     * A stored String is converted once through g.a and the result is kept, so repeated writes
     * reuse the same g.
     */
    public g getTitleBytes() {
        Object ref = this.title;
        if (!(ref instanceof String)) {
            return (g) ref;
        }
        g b = g.a((String) ref);
        this.title = b;
        return b;
    }

    private void initFields() {
        this.pageNo = 0;
        this.title = "";
    }

    /**
     * Both pageNo and title must be present. For example, with only pageNo set, bitField0_ is 1,
     * hasTitle is false, and false is cached as 0.
     */
    @Override
    public final boolean i() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            if (isInitialized == (byte) 1) {
                return true;
            }
            return false;
        } else if (!hasPageNo()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasTitle()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    @Override
    public void a(l output) throws IOException {
        // j() runs before any write, the same pattern PageResponse uses, where a(l) depends on a
        // size that j() caches. Fields are written in number order 1 then 2, followed by unknown
        // fields.
        j();
        if ((this.bitField0_ & 1) == 1) {
            output.c(1, this.pageNo);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.a(2, getTitleBytes());
        }
        c().a(output);
    }

    @Override
    public int j() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Adds l.g(1, pageNo) only when bit 1 is set; the title term likewise needs bit 2, and the
        // unknown-field size is added last before caching.
        int size2 = (this.bitField0_ & 1) == 1 ? l.g(1, this.pageNo) + 0 : 0;
        if ((this.bitField0_ & 2) == 2) {
            size2 += l.c(2, getTitleBytes());
        }
        this.memoizedSerializedSize = size2 + c().j();
        return this.memoizedSerializedSize;
    }

    public static PageRequestBuilder newBuilder() {
        return PageRequestBuilder.create();
    }

    public PageRequestBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies a prototype by merging it into a fresh builder; toBuilder applies this to the current
     * instance.
     */
    public static PageRequestBuilder newBuilderFrom(PageRequest prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PageRequestBuilder toBuilder() {
        return newBuilderFrom(this);
    }

    protected PageRequestBuilder createBuilder(eb parent) {
        return new PageRequestBuilder(parent);
    }

    PageRequest(dz builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    /**
     * Skips initFields and takes unknownFields from gh.b(); only the static block calls it, and it
     * runs initFields right after.
     */
    private PageRequest(boolean noInit) {
        this.unknownFields = gh.b();
    }

    static {
        PARSER = new PageRequestParser();
        // The default instance has no presence bits set, so i() on it returns false.
        DEFAULT_INSTANCE = new PageRequest(true);
        DEFAULT_INSTANCE.initFields();
    }
}
