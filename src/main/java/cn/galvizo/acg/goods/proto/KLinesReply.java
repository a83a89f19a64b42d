/*
 * Reply message with a market-time string, a total size and a repeated list of KLineItem values.
 * The stream constructor reads field 1 as a length-delimited value, field 2 as an int and each
 * field-3 entry through KLineItem.PARSER, collecting the items in a fresh list that is made
 * unmodifiable once parsing stops. curUpdateMarketTime holds either a String or a com.a.a.g, and
 * the two getters convert it lazily and cache the converted form. i() needs fields 1 and 2
 * present, while a(output) and j() walk the same fields in number order and cache the size.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KLinesReply extends dx implements KLinesReplyOrBuilder {
    public static fh PARSER = new KLinesReplyParser();
    private static final KLinesReply DEFAULT_INSTANCE;
    /**
     * Holds a String or a com.a.a.g. The two getters swap it between these forms, so code that
     * reads the field directly must handle both.
     */
    Object curUpdateMarketTime;
    private final gh unknownFields;
    /**
     * Presence bits are 1 for curUpdateMarketTime and 2 for totalSize. kLines has no bit here;
     * callers see it through the list size.
     */
    int bitField;
    /**
     * Holds Collections.emptyList() after initFields, and an unmodifiable ArrayList after a stream
     * parse that saw at least one tag 26.
     */
    List kLines;
    int totalSize;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    protected eg b_() {
        return RankProto.valueAccessorTable.a(KLinesReply.class, KLinesReplyBuilder.class);
    }

    public fh e() {
        return PARSER;
    }

    protected fc b(eb parent) {
        return newBuilderForType(parent);
    }

    KLinesReply(dz builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    private KLinesReply(boolean noInit) {
        this.unknownFields = gh.b();
    }

    public static KLinesReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public KLinesReply getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final gh c() {
        return this.unknownFields;
    }

    KLinesReply(com.a.a.k input, com.a.a.dt extensionRegistry)
            throws er {
        this.initFields();
        // Local flag whose bit 4 marks that this parse has replaced the shared empty list with its
        // own ArrayList; it is separate from bitField.
        int mutable_bitField0_ = 0;
        gj unknownFields = gh.a();

        try {
            boolean done = false;

            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (1 times 8 plus 2). The value from
                    // input.l() is stored unconverted and is only turned into a String by the
                    // getter.
                    case 10:
                        this.bitField |= 1;
                        this.curUpdateMarketTime = input.l();
                        break;
                    case 16:
                        this.bitField |= 2;
                        this.totalSize = input.m();
                        break;
                    case 26:
                        // The first tag 26 swaps the empty list for an ArrayList, and later ones
                        // append to it. Example: three entries produce one list of three items in
                        // input order.
                        if ((mutable_bitField0_ & 4) != 4) {
                            this.kLines = new ArrayList();
                            mutable_bitField0_ |= 4;
                        }

                        this.kLines.add(input.a(KLineItem.PARSER, extensionRegistry));
                        break;
                    default:
                        if (!this.a(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (er exception) {
            throw exception.a(this);
        } catch (IOException ioe) {
            throw (new er(ioe.getMessage())).a(this);
        } finally {
            // Runs whether parsing ended normally or by exception, so kLines is wrapped either
            // way. If no tag 26 arrived, kLines stays the empty list from initFields.
            if ((mutable_bitField0_ & 4) == 4) {
                this.kLines = Collections.unmodifiableList(this.kLines);
            }

            this.unknownFields = unknownFields.a();
            this.O();
        }
    }

    public boolean hasCurUpdateMarketTime() {
        return (this.bitField & 1) == 1;
    }

    /**
     * A String is returned directly. Otherwise the value is converted with bs.e(), and the String
     * replaces the stored value only when bs.f() is true; when it is false, each call converts
     * again.
     */
    public String getCurUpdateMarketTime() {
        Object ref = this.curUpdateMarketTime;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.a.a.g bs = (com.a.a.g) ref;
            String s = bs.e();
            if (bs.f()) {
                this.curUpdateMarketTime = s;
            }

            return s;
        }
    }

    /**
     * A stored String is converted once with com.a.a.g.a and the result replaces it, so a(output)
     * and j() reuse that object instead of converting on each call.
     */
    public com.a.a.g getCurUpdateMarketTimeBytes() {
        Object ref = this.curUpdateMarketTime;
        if (ref instanceof String) {
            com.a.a.g b = com.a.a.g.a((String) ref);
            this.curUpdateMarketTime = b;
            return b;
        } else {
            return (com.a.a.g) ref;
        }
    }

    public boolean hasTotalSize() {
        return (this.bitField & 2) == 2;
    }

    public int getTotalSize() {
        return this.totalSize;
    }

    /**
     * Returns the stored list itself; after initFields or stream parsing it is unmodifiable.
     */
    public List getKLinesList() {
        return this.kLines;
    }

    private void initFields() {
        this.curUpdateMarketTime = "";
        this.totalSize = 0;
        this.kLines = Collections.emptyList();
    }

    /**
     * Requires bits 1 and 2; kLines may be empty and its items are not checked. Example: a reply
     * with totalSize only (bitField 2) fails the first test and caches 0.
     */
    public final boolean i() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else if (!this.hasCurUpdateMarketTime()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!this.hasTotalSize()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public void a(com.a.a.l output)
            throws IOException {
        this.j();
        if ((this.bitField & 1) == 1) {
            output.a(1, this.getCurUpdateMarketTimeBytes());
        }

        if ((this.bitField & 2) == 2) {
            output.c(2, this.totalSize);
        }

        // Each item is written as field 3 in list order, after the two scalar fields and before
        // unknownFields.
        for (int i = 0; i < this.kLines.size(); ++i) {
            output.b(3, (fd) this.kLines.get(i));
        }

        this.c().a(output);
    }

    public int j() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField & 1) == 1) {
                // Goes through getCurUpdateMarketTimeBytes, so computing the size may replace a
                // stored String with its com.a.a.g form.
                size += com.a.a.l.c(1, this.getCurUpdateMarketTimeBytes());
            }

            if ((this.bitField & 2) == 2) {
                size += com.a.a.l.g(2, this.totalSize);
            }

            // Each item adds its own l.e(3, item) term; an empty list adds nothing.
            for (int i = 0; i < this.kLines.size(); ++i) {
                size += com.a.a.l.e(3, (fd) this.kLines.get(i));
            }

            size += this.c().j();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public static KLinesReplyBuilder newBuilder() {
        return KLinesReplyBuilder.create();
    }

    public KLinesReplyBuilder newBuilderInstance() {
        return newBuilder();
    }

    public static KLinesReplyBuilder newBuilder(KLinesReply prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public KLinesReplyBuilder toBuilder() {
        return newBuilder(this);
    }

    protected KLinesReplyBuilder newBuilderForType(eb parent) {
        return new KLinesReplyBuilder(parent);
    }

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
        // Default reply has no presence bits set and an empty list, so i() on it is false.
        DEFAULT_INSTANCE = new KLinesReply(true);
        DEFAULT_INSTANCE.initFields();
    }
}
