/*
 * Message with one int field, datetime, whose presence is bit 1 of bitField. The stream
 * constructor reads it under tag 8 (field 1, wire type 0) and hands every other nonzero tag to the
 * inherited a(...). a(output) and j() write and size it only when the bit is set, using output.a
 * and l.e rather than the c and g calls the other messages here use. KLinesReply parses each
 * repeated item with PARSER, and b_() binds to RankProto.pointAccessorTable.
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

import java.io.IOException;

public final class KLineItem extends dx implements KLineItemOrBuilder {
    public static fh PARSER = new KLineItemParser();
    private static final KLineItem DEFAULT_INSTANCE;
    private final gh unknownFields;
    /**
     * Bit 1 records that datetime was read or set; a datetime of 0 from input still sets it.
     */
    int bitField;
    int datetime;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    protected eg b_() {
        return RankProto.pointAccessorTable.a(KLineItem.class, KLineItemBuilder.class);
    }

    public fh e() {
        return PARSER;
    }

    protected fc b(eb parent) {
        return newBuilderForType(parent);
    }

    KLineItem(dz builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    private KLineItem(boolean noInit) {
        this.unknownFields = gh.b();
    }

    public static KLineItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public KLineItem getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final gh c() {
        return this.unknownFields;
    }

    /**
     * Tag 8 is field 1 with wire type 0. Its value is read with input.g(), not the m() the other
     * messages here use, and a second tag 8 overwrites the first.
     */
    KLineItem(com.a.a.k input, com.a.a.dt extensionRegistry)
            throws er {
        this.initFields();
        gj unknownFields = gh.a();

        try {
            boolean done = false;

            while (!done) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.bitField |= 1;
                        this.datetime = input.g();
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
            this.unknownFields = unknownFields.a();
            this.O();
        }
    }

    public boolean hasDatetime() {
        return (this.bitField & 1) == 1;
    }

    public int getDatetime() {
        return this.datetime;
    }

    private void initFields() {
        this.datetime = 0;
    }

    /**
     * Only -1 and 1 are ever stored in memoizedIsInitialized, so this returns true on every call;
     * no field presence is checked.
     */
    public final boolean i() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public void a(com.a.a.l output)
            throws IOException {
        // Fills the size cache before writing, as the other messages here do.
        this.j();
        if ((this.bitField & 1) == 1) {
            output.a(1, this.datetime);
        }

        this.c().a(output);
    }

    /**
     * The size is the datetime term when bit 1 is set plus c().j(), cached after the first call.
     * An item with no datetime sizes to c().j() alone.
     */
    public int j() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += com.a.a.l.e(1, this.datetime);
            }

            size += this.c().j();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public static KLineItemBuilder newBuilder() {
        return KLineItemBuilder.create();
    }

    public KLineItemBuilder newBuilderInstance() {
        return newBuilder();
    }

    public static KLineItemBuilder newBuilder(KLineItem prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public KLineItemBuilder toBuilder() {
        return newBuilder(this);
    }

    protected KLineItemBuilder newBuilderForType(eb parent) {
        return new KLineItemBuilder(parent);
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
        // Default instance has bitField 0 and datetime 0, so hasDatetime() is false.
        DEFAULT_INSTANCE = new KLineItem(true);
        DEFAULT_INSTANCE.initFields();
    }
}
