/*
 * Message carrying four int fields, market date and time and system date and time, each with its
 * own presence bit. The stream constructor reads tags 8, 16, 24 and 32 into them in any order.
 * a(output) and j() emit and size only the present fields as numbers 1 to 4, and j() caches its
 * total. i() is true only when all four bits are set; parseFrom(byte[]) is the route
 * MarketTimeHandler uses, and b_() binds to MarketTimeDescriptors.fieldAccessorTable.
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

public final class MarketTimeReply extends dx implements MarketTimeReplyOrBuilder {
    public static fh PARSER = new MarketTimeReplyParser();
    private static final MarketTimeReply DEFAULT_INSTANCE;
    private final gh unknownFields;
    /**
     * Holds the result of i(): -1 means unknown, 0 means some field is missing, and 1 means all
     * four are present. It is set once and never reset.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Presence bits 1, 2, 4 and 8 stand for curMarketDate, curMarketTime, curSysDate and
     * curSysTime, so a fully read reply has bitField 15.
     */
    int bitField;
    int curMarketDate;
    int curMarketTime;
    int curSysDate;
    int curSysTime;

    protected eg b_() {
        return MarketTimeDescriptors.fieldAccessorTable.a(MarketTimeReply.class, MarketTimeReplyBuilder.class);
    }

    public fh e() {
        return PARSER;
    }

    protected fc b(eb parent) {
        return newBuilderForType(parent);
    }

    MarketTimeReply(dz builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    /**
     * Only DEFAULT_INSTANCE is built this way, and it keeps bitField at 0.
     */
    private MarketTimeReply(boolean noInit) {
        this.unknownFields = gh.b();
    }

    public static MarketTimeReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public MarketTimeReply getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final gh c() {
        return this.unknownFields;
    }

    /**
     * Each tag is the field number times 8 with wire type 0, so 8, 16, 24 and 32 map to fields 1
     * to 4. Tag 0 ends the input; any other tag goes to the inherited a(...), and a false result
     * stops the loop.
     */
    MarketTimeReply(com.a.a.k input, com.a.a.dt extensionRegistry)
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
                        this.curMarketDate = input.m();
                        break;
                    case 16:
                        this.bitField |= 2;
                        this.curMarketTime = input.m();
                        break;
                    case 24:
                        this.bitField |= 4;
                        this.curSysDate = input.m();
                        break;
                    case 32:
                        this.bitField |= 8;
                        this.curSysTime = input.m();
                        break;
                    default:
                        if (!this.a(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (er exception) {
            // Both failure paths rethrow an er built from this instance; an IOException is first
            // wrapped with its message.
            throw exception.a(this);
        } catch (IOException ioe) {
            throw (new er(ioe.getMessage())).a(this);
        } finally {
            // Runs on every exit, so unknownFields is set from the collected values even when
            // parsing throws.
            this.unknownFields = unknownFields.a();
            this.O();
        }
    }

    public boolean hasCurMarketDate() {
        return (this.bitField & 1) == 1;
    }

    public int getCurMarketDate() {
        return this.curMarketDate;
    }

    public boolean hasCurMarketTime() {
        return (this.bitField & 2) == 2;
    }

    public int getCurMarketTime() {
        return this.curMarketTime;
    }

    public boolean hasCurSysDate() {
        return (this.bitField & 4) == 4;
    }

    public int getCurSysDate() {
        return this.curSysDate;
    }

    public boolean hasCurSysTime() {
        return (this.bitField & 8) == 8;
    }

    public int getCurSysTime() {
        return this.curSysTime;
    }

    private void initFields() {
        this.curMarketDate = 0;
        this.curMarketTime = 0;
        this.curSysDate = 0;
        this.curSysTime = 0;
    }

    /**
     * Checks the bits in field order and caches the first verdict. Example: bitField 7 (curSysTime
     * missing) passes three tests, fails the fourth and stores 0, so later calls return false
     * without rechecking.
     */
    public final boolean i() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else if (!this.hasCurMarketDate()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!this.hasCurMarketTime()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!this.hasCurSysDate()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!this.hasCurSysTime()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public void a(com.a.a.l output)
            throws IOException {
        // Fills the size cache before any field is written.
        this.j();
        // Fields go out in number order, each only when its bit is set, and unknownFields follow
        // last.
        if ((this.bitField & 1) == 1) {
            output.c(1, this.curMarketDate);
        }

        if ((this.bitField & 2) == 2) {
            output.c(2, this.curMarketTime);
        }

        if ((this.bitField & 4) == 4) {
            output.c(3, this.curSysDate);
        }

        if ((this.bitField & 8) == 8) {
            output.c(4, this.curSysTime);
        }

        this.c().a(output);
    }

    /**
     * Sums one term per present field plus c().j(), storing the total on the first call. Example:
     * a reply with only bit 1 set counts just l.g(1, curMarketDate) and the unknown fields.
     */
    public int j() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += com.a.a.l.g(1, this.curMarketDate);
            }

            if ((this.bitField & 2) == 2) {
                size += com.a.a.l.g(2, this.curMarketTime);
            }

            if ((this.bitField & 4) == 4) {
                size += com.a.a.l.g(3, this.curSysDate);
            }

            if ((this.bitField & 8) == 8) {
                size += com.a.a.l.g(4, this.curSysTime);
            }

            size += this.c().j();
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * Delegates to PARSER.b and casts the result; an er from it reaches the caller, where
     * MarketTimeHandler catches it.
     */
    public static MarketTimeReply parseFrom(byte[] data) throws er {
        return (MarketTimeReply) PARSER.b(data);
    }

    public static MarketTimeReplyBuilder newBuilder() {
        return MarketTimeReplyBuilder.create();
    }

    public MarketTimeReplyBuilder newBuilderInstance() {
        return newBuilder();
    }

    /**
     * Passes prototype to mergeFrom on a fresh builder; toBuilder calls this with the current
     * instance.
     */
    public static MarketTimeReplyBuilder newBuilder(MarketTimeReply prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public MarketTimeReplyBuilder toBuilder() {
        return newBuilder(this);
    }

    protected MarketTimeReplyBuilder newBuilderForType(eb parent) {
        return new MarketTimeReplyBuilder(parent);
    }

    /**
     * n, o, p and q forward to newBuilderInstance, getDefaultInstanceForType and toBuilder.
     */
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
        // Shared default has bitField 0 and all four values 0, so every has method returns false.
        DEFAULT_INSTANCE = new MarketTimeReply(true);
        DEFAULT_INSTANCE.initFields();
    }
}
