/*
 * Holds a paged result made of scalar page data, a repeated list of int ids and a repeated list of
 * PageItem messages. The stream constructor decodes wire tags into these fields, tracks scalar
 * presence in bitField0_ and list creation in a local mask, and then freezes the lists. a(l)
 * writes everything back only after j() has cached both the total size and the packed-id byte
 * count that a(l) needs. ResponseParser obtains instances through parseFrom, and i() checks the
 * required scalars and every nested item.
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

public final class PageResponse extends dx implements PageResponseOrBuilder {
    public static fh PARSER;
    private static final PageResponse DEFAULT_INSTANCE;
    /**
     * Presence bits for scalars only: 1 pageNo, 2 pageSize, 4 totalCount, 8 sortType, 16 hasMore,
     * 32 message, 64 errorCode. The lists have no bit. For example, after reading tags 32 and 80
     * the value is 17.
     */
    int bitField0_;
    boolean hasMore;
    /**
     * PageItem elements: the empty list from initFields until parsing adds one, then an
     * unmodifiable wrapper around an ArrayList.
     */
    List items;
    /**
     * Either a String or a g, switched lazily by getMessage and getMessageBytes.
     */
    Object message;
    private byte memoizedIsInitialized = -1;
    /**
     * Byte length of the packed id payload; j() sets it and a(l) reads it when writing the length
     * prefix. It is -1 until j() runs.
     */
    private int memoizedPackedSize = -1;
    private int memoizedSerializedSize = -1;
    int pageNo;
    /**
     * Integer ids; values from both packed and one-by-one encodings land in this one list.
     */
    List pageIds;
    int pageSize;
    int sortType;
    int totalCount;
    private final gh unknownFields;
    int errorCode;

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

    public static PageResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public PageResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final gh c() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0, or until the inherited a(...) returns false. Each tag is field*8 +
     * wire type, for example 32 is field 4 varint, 50 is field 6 length-delimited and 96 is field
     * 12 varint.
     */
    PageResponse(k i, dt ext) throws er {
        initFields();
        // Local mask for lists created during this parse: 2 for pageIds and 4 for items. It
        // decides which lists get wrapped as unmodifiable in finally.
        int mutable_bitField0_ = 0;
        boolean done = false;
        gj unknownFields = gh.a();
        try {
            while (!done) {
                int tag = i.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 32:
                        this.bitField0_ |= 1;
                        this.pageNo = i.g();
                        break;
                    case 40:
                        // The list from initFields is Collections.emptyList(), which rejects add,
                        // so a fresh ArrayList is made for the first element and reused for the
                        // rest.
                        if ((mutable_bitField0_ & 2) != 2) {
                            this.pageIds = new ArrayList();
                            mutable_bitField0_ |= 2;
                        }
                        this.pageIds.add(Integer.valueOf(i.g()));
                        break;
                    case 42:
                        // packed encoding of the same repeated field
                        int limit = i.d(i.s());
                        // The list is created only when it does not exist yet and i.w() is
                        // positive, so an empty packed run leaves the shared empty list in place.
                        if (!((mutable_bitField0_ & 2) == 2 || i.w() <= 0)) {
                            this.pageIds = new ArrayList();
                            mutable_bitField0_ |= 2;
                        }
                        // Elements from tag 42 and tag 40 go into the same list in arrival order,
                        // so a mix of both encodings yields one combined list.
                        while (i.w() > 0) {
                            this.pageIds.add(Integer.valueOf(i.g()));
                        }
                        i.e(limit);
                        break;
                    case 50:
                        if ((mutable_bitField0_ & 4) != 4) {
                            this.items = new ArrayList();
                            mutable_bitField0_ |= 4;
                        }
                        // Each item is read with PageItem.PARSER and the same ext that was passed
                        // to this constructor.
                        this.items.add(i.a(PageItem.PARSER, ext));
                        break;
                    case 56:
                        this.bitField0_ |= 2;
                        this.pageSize = i.m();
                        break;
                    case 64:
                        this.bitField0_ |= 4;
                        this.totalCount = i.m();
                        break;
                    case 72:
                        this.bitField0_ |= 8;
                        this.sortType = i.g();
                        break;
                    case 80:
                        this.bitField0_ |= 16;
                        this.hasMore = i.j();
                        break;
                    case 90:
                        this.bitField0_ |= 32;
                        this.message = i.l();
                        break;
                    case 96:
                        this.bitField0_ |= 64;
                        this.errorCode = i.m();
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
            // The partly filled message is attached through e.a(this); an IOException is wrapped
            // in a new er that carries its message.
            throw e.a(this);
        } catch (IOException e2) {
            throw new er(e2.getMessage()).a(this);
        } finally {
            // Runs even when parsing fails, so lists created here are frozen and the final
            // unknownFields is assigned; lists never touched stay as the empty lists from
            // initFields.
            if ((mutable_bitField0_ & 2) == 2) {
                this.pageIds = Collections.unmodifiableList(this.pageIds);
            }
            if ((mutable_bitField0_ & 4) == 4) {
                this.items = Collections.unmodifiableList(this.items);
            }
            this.unknownFields = unknownFields.a();
            O();
        }
    }

    @Override
    protected eg b_() {
        return PageResponseProtos.requestAccessorTable.a(PageResponse.class, PageResponseBuilder.class);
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

    /**
     * Returns the stored list itself; after stream parsing it is either the empty list or an
     * unmodifiable wrapper.
     */
    public List getPageIdList() {
        return this.pageIds;
    }

    public List getItemList() {
        return this.items;
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * An index outside 0 to getItemCount()-1 makes List.get throw IndexOutOfBoundsException.
     */
    public PageItem getItem(int index) {
        return (PageItem) this.items.get(index);
    }

    public boolean hasPageSize() {
        return (this.bitField0_ & 2) == 2;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public boolean hasTotalCount() {
        return (this.bitField0_ & 4) == 4;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public boolean hasSortType() {
        return (this.bitField0_ & 8) == 8;
    }

    public int getSortType() {
        return this.sortType;
    }

    public boolean hasHasMore() {
        return (this.bitField0_ & 16) == 16;
    }

    public boolean getHasMore() {
        return this.hasMore;
    }

    public boolean hasMessage() {
        return (this.bitField0_ & 32) == 32;
    }

    /**
     * A stored g is decoded with e(), and the String is cached only when f() returns true;
     * otherwise every call decodes again.
     */
    public String getMessage() {
        Object ref = this.message;
        if (ref instanceof String) {
            return (String) ref;
        }
        g bs = (g) ref;
        String s = bs.e();
        if (bs.f()) {
            this.message = s;
        }
        return s;
    }

    /**
     * A stored String is encoded once through g.a and the g is kept, so j() and a(l) reuse the
     * same bytes.
     */
    public g getMessageBytes() {
        Object ref = this.message;
        if (!(ref instanceof String)) {
            return (g) ref;
        }
        g b = g.a((String) ref);
        this.message = b;
        return b;
    }

    public boolean hasErrorCode() {
        return (this.bitField0_ & 64) == 64;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    private void initFields() {
        this.pageNo = 0;
        this.pageIds = Collections.emptyList();
        this.items = Collections.emptyList();
        this.pageSize = 0;
        this.totalCount = 0;
        this.sortType = 0;
        this.hasMore = false;
        this.message = "";
        this.errorCode = 0;
    }

    /**
     * Requires pageNo, pageSize, totalCount, sortType, hasMore and message; errorCode and the id
     * list are not checked. When all of these are present, every item's own i() must also be true.
     * The verdict is cached in memoizedIsInitialized.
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
        } else if (!hasPageSize()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasTotalCount()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasSortType()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (!hasHasMore()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if (hasMessage()) {
            // Stops at the first item whose i() is false and caches 0; with no items the loop is
            // skipped and the message counts as initialized.
            int i = 0;
            while (i < getItemCount()) {
                if (getItem(i).i()) {
                    i++;
                } else {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
    }

    @Override
    public void a(l output) throws IOException {
        int i;
        // Must run before writing, because it sets memoizedPackedSize, which the length prefix of
        // the packed ids uses; otherwise that prefix would be written as -1.
        j();
        if ((this.bitField0_ & 1) == 1) {
            output.a(4, this.pageNo);
        }
        // Packed ids are written as tag 42 (field 5, wire type 2), then the byte length, then the
        // raw values; for an empty list nothing is written and the loop below has no elements.
        if (getPageIdList().size() > 0) {
            output.o(42);
            output.o(this.memoizedPackedSize);
        }
        for (i = 0; i < this.pageIds.size(); i++) {
            output.a(((Integer) this.pageIds.get(i)).intValue());
        }
        // Fields go out in ascending number order, 4 to 12, followed by unknown fields.
        for (i = 0; i < this.items.size(); i++) {
            output.b(6, (fd) this.items.get(i));
        }
        if ((this.bitField0_ & 2) == 2) {
            output.c(7, this.pageSize);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.c(8, this.totalCount);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.a(9, this.sortType);
        }
        if ((this.bitField0_ & 16) == 16) {
            output.a(10, this.hasMore);
        }
        if ((this.bitField0_ & 32) == 32) {
            output.a(11, getMessageBytes());
        }
        if ((this.bitField0_ & 64) == 64) {
            output.c(12, this.errorCode);
        }
        c().a(output);
    }

    @Override
    public int j() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + l.e(4, this.pageNo);
        }
        // dataSize sums l.g over the ids. A non-empty list adds 1 tag byte (42 fits in one varint
        // byte) plus l.g(dataSize) for the length. Example: ids whose l.g values are 1 and 2 give
        // dataSize 3 and add 1 + l.g(3) + 3 bytes.
        int dataSize = 0;
        for (int i = 0; i < this.pageIds.size(); i++) {
            dataSize += l.g(((Integer) this.pageIds.get(i)).intValue());
        }
        size += dataSize;
        if (!getPageIdList().isEmpty()) {
            size = (size + 1) + l.g(dataSize);
        }
        // Stored even for an empty list, where it is 0, because a(l) reads it.
        this.memoizedPackedSize = dataSize;
        for (int i = 0; i < this.items.size(); i++) {
            size += l.e(6, (fd) this.items.get(i));
        }
        if ((this.bitField0_ & 2) == 2) {
            size += l.g(7, this.pageSize);
        }
        if ((this.bitField0_ & 4) == 4) {
            size += l.g(8, this.totalCount);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += l.e(9, this.sortType);
        }
        if ((this.bitField0_ & 16) == 16) {
            size += l.b(10, this.hasMore);
        }
        if ((this.bitField0_ & 32) == 32) {
            size += l.c(11, getMessageBytes());
        }
        if ((this.bitField0_ & 64) == 64) {
            size += l.g(12, this.errorCode);
        }
        // The cached total includes unknown fields; later calls return it directly.
        this.memoizedSerializedSize = size + c().j();
        return this.memoizedSerializedSize;
    }

    /**
     * Parses the whole array through PARSER.b and casts the result; failures surface as er.
     */
    public static PageResponse parseFrom(byte[] data) throws er {
        return (PageResponse) PARSER.b(data);
    }

    public static PageResponseBuilder newBuilder() {
        return PageResponseBuilder.create();
    }

    public PageResponseBuilder newBuilderForType() {
        return newBuilder();
    }

    public static PageResponseBuilder newBuilderFrom(PageResponse prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public PageResponseBuilder toBuilder() {
        return newBuilderFrom(this);
    }

    protected PageResponseBuilder createBuilder(eb parent) {
        return new PageResponseBuilder(parent);
    }

    /**
     * Builder path; unknown fields come from builder.c().
     */
    PageResponse(dz builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    /**
     * Only the static block calls this, and it runs initFields right after, so the default
     * instance holds the initFields defaults.
     */
    private PageResponse(boolean noInit) {
        this.unknownFields = gh.b();
    }

    static {
        PARSER = new PageResponseParser();
        // The default instance has no presence bits set, so i() on it returns false.
        DEFAULT_INSTANCE = new PageResponse(true);
        DEFAULT_INSTANCE.initFields();
    }
}
