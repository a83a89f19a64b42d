/*
 * Represents an item with no declared fields: every tag read from the input is kept among the
 * unknown fields and written back unchanged. Parsing, size and serialization therefore only touch
 * unknownFields, and the required-field check always passes. RankItemBuilder and the parsing
 * constructor are the two ways to get a non-default instance.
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
import com.a.a.gh;
import com.a.a.gj;
import com.a.a.k;
import com.a.a.l;

import java.io.IOException;

/**
 * An element of RankUpdate; its fields are not known, so they are kept as unknown fields.
 */
public final class RankItem extends dx {
    public static fh PARSER = new RankItemParser();
    private static final RankItem DEFAULT_INSTANCE = new RankItem(true);
    private final gh unknownFields;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    RankItem(dz builder) {
        super(builder);
        this.unknownFields = builder.c();
    }

    private RankItem(boolean noInit) {
        this.unknownFields = gh.b();
        initFields();
    }

    RankItem(k input, dt extensionRegistry) throws er {
        initFields();
        int mutableBits = 0;
        gj unknownFieldsBuilder = gh.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.a();
                // Only tag 0 ends the loop on its own; every other tag goes to the inherited a,
                // and a false return from it also ends the loop.
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default:
                    if (!a(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
            }
        } catch (er e) {
            // The partly read item is handed to e.a before rethrowing; an IOException becomes er
            // carrying its message.
            throw e.a(this);
        } catch (IOException e) {
            throw new er(e.getMessage()).a(this);
        } finally {
            // Runs on success and failure alike, so unknownFields is assigned in both cases.
            this.unknownFields = unknownFieldsBuilder.a();
            O();
        }
    }

    @Override
    protected eg b_() {
        return RankProto.itemAccessorTable.a(RankItem.class, RankItemBuilder.class);
    }

    @Override
    public final gh c() {
        return this.unknownFields;
    }

    @Override
    public fh e() {
        return PARSER;
    }

    private void initFields() {
    }

    @Override
    public final boolean i() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // There is no required field, so the cached answer is always 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void a(l output) throws IOException {
        // Output is exactly the unknown fields, written after j() fills the size cache.
        j();
        c().a(output);
    }

    @Override
    public int j() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // The size equals the unknown fields' size and is computed only once.
        size += c().j();
        memoizedSerializedSize = size;
        return size;
    }

    public static RankItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RankItem parseFrom(byte[] data) throws er {
        return (RankItem) PARSER.b(data);
    }

    public static RankItemBuilder newBuilder() {
        return RankItemBuilder.create();
    }

    /**
     * Copies this item into a fresh builder through mergeFrom.
     */
    public RankItemBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    @Override
    protected fc b(eb parent) {
        return new RankItemBuilder(parent);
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
