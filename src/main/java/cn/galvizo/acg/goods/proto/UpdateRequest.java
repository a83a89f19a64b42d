/*
 * Message for an update request: three required int fields (goods id, last market date and last
 * receive time) and an optional boolean under field 4, each tracked by a has-bit in bitField. The
 * parsing constructor fills the fields tag by tag until tag 0. i() accepts the message once the
 * three int fields are present. j() caches the encoded size. a() writes the fields that are
 * present in field order, followed by the kept unknown fields. Builders come from
 * UpdateRequestBuilder, and accessor lookups go through RequestProto's table.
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
import com.a.a.l;

import java.io.IOException;

public final class UpdateRequest extends
            dx implements UpdateRequestOrBuilder {
        // Use UpdateRequest.newBuilder() to construct.
        UpdateRequest(dz builder) {
            super(builder);
            // The builder supplies the unknown fields; the boolean constructor takes gh.b() and is
            // used only for the default instance.
            this.unknownFields = builder.c();
        }
        private UpdateRequest(boolean noInit) { this.unknownFields = gh.b();}

        // Library-facing overrides delegating to the typed methods.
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

        private static final UpdateRequest defaultInstance;
        public static UpdateRequest getDefaultInstance() {
            return defaultInstance;
        }

        public UpdateRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final gh unknownFields;
        @Override
        public final gh
        c() {
            return this.unknownFields;
        }
        UpdateRequest(
                com.a.a.k input,
                com.a.a.dt extensionRegistry)
                throws er {
            // initFields runs first, so missing ints stay 0 and a missing flag stays false.
            initFields();
            gj unknownFields =
                    gh.a();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Although default is listed among the cases, it handles only unmatched
                        // tags. When a(...) returns false, reading stops, as it does on tag 0.
                        default: {
                            if (!a(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tags 8, 16 and 24 are fields 1, 2 and 3 (field << 3). Each sets its
                        // has-bit, and a repeated tag overwrites the earlier value.
                        case 8: {
                            bitField |= 0x00000001;
                            goodsId = input.m();
                            break;
                        }
                        case 16: {
                            bitField |= 0x00000002;
                            lastUpdateMarketDate = input.m();
                            break;
                        }
                        case 24: {
                            bitField |= 0x00000004;
                            lastRecvTime = input.m();
                            break;
                        }
                        // Tag 32 is field 4. Its value comes from input.j() rather than input.m(),
                        // because the field is a boolean.
                        case 32: {
                            bitField |= 0x00000008;
                            requestMmp = input.j();
                            break;
                        }
                    }
                }
            } catch (er e) {
                // A parse failure is rethrown after this partly filled message has been passed to
                // it through a(this).
                throw e.a(this);
            } catch (IOException e) {
                // Other I/O failures become an er that keeps the original message text.
                throw new er(
                        e.getMessage()).a(this);
            } finally {
                // This runs on both success and failure, so the final unknownFields field is
                // assigned on every path.
                this.unknownFields = unknownFields.a();
                O();
            }
        }

        @Override
        protected eg
        b_() {
            // This table is assigned by RequestProtoInitializer and is null until that initializer
            // has run.
            return RequestProto.messageFieldAccessorTable
                    .a(
                            UpdateRequest.class, UpdateRequestBuilder.class);
        }

        public static fh
        PARSER = new UpdateRequestParser();
        @Override
        public fh
        e() {
            return PARSER;
        }

        /**
         * Has-bits: 0x1 goodsId, 0x2 lastUpdateMarketDate, 0x4 lastRecvTime, 0x8 requestMmp.
         */
        int bitField;
        // required GoodsId = 1;
        int goodsId;
        public boolean hasGoodsId() {
            return ((bitField & 0x00000001) == 0x00000001);
        }
        /**
         * <code>required GoodsId = 1;</code>
         */
        public int getGoodsId() {
            return goodsId;
        }

        // required LastUpdateMarketDate = 2;
        int lastUpdateMarketDate;
        public boolean hasLastUpdateMarketDate() {
            return ((bitField & 0x00000002) == 0x00000002);
        }
        /**
         * <code>required LastUpdateMarketDate = 2;</code>
         */
        public int getLastUpdateMarketDate() {
            return lastUpdateMarketDate;
        }

        // required LastRecvTime = 3;
        int lastRecvTime;
        public boolean hasLastRecvTime() {
            return ((bitField & 0x00000004) == 0x00000004);
        }
        /**
         * <code>required LastRecvTime = 3;</code>
         */
        public int getLastRecvTime() {
            return lastRecvTime;
        }

        // optional bool RequestMmp = 4;
        boolean requestMmp;
        /**
         * getRequestMmp returns false both when the flag was sent as false and when it was absent;
         * only this bit tells the two cases apart.
         */
        public boolean hasRequestMmp() {
            return ((bitField & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional bool RequestMmp = 4;</code>
         */
        public boolean getRequestMmp() {
            return requestMmp;
        }

        private void initFields() {
            goodsId = 0;
            lastUpdateMarketDate = 0;
            lastRecvTime = 0;
            requestMmp = false;
        }
        /**
         * Cached result of i(): -1 means not yet computed, 0 means false and 1 means true. Nothing
         * in this class resets it.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean i() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasGoodsId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLastUpdateMarketDate()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // requestMmp is optional, so it is not checked. A message with only the three int
            // fields still passes.
            if (!hasLastRecvTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void a(l output)
                throws IOException {
            // j() runs first, so the size cache is filled before any field is written.
            j();
            if (((bitField & 0x00000001) == 0x00000001)) {
                output.c(1, goodsId);
            }
            if (((bitField & 0x00000002) == 0x00000002)) {
                output.c(2, lastUpdateMarketDate);
            }
            if (((bitField & 0x00000004) == 0x00000004)) {
                output.c(3, lastRecvTime);
            }
            // The flag is written only when its has-bit is set, so an absent flag and a flag set
            // to false encode differently.
            if (((bitField & 0x00000008) == 0x00000008)) {
                output.a(4, requestMmp);
            }
            c().a(output);
        }

        /**
         * Cached encoded size; it stays at -1 until j() first runs.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int j() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField & 0x00000001) == 0x00000001)) {
                size += l
                        .g(1, goodsId);
            }
            if (((bitField & 0x00000002) == 0x00000002)) {
                size += l
                        .g(2, lastUpdateMarketDate);
            }
            if (((bitField & 0x00000004) == 0x00000004)) {
                size += l
                        .g(3, lastRecvTime);
            }
            // The boolean is sized with l.b, which matches the output.a call that writes it.
            if (((bitField & 0x00000008) == 0x00000008)) {
                size += l
                        .b(4, requestMmp);
            }
            // The kept unknown fields are counted last, in the same order a() writes them.
            size += c().j();
            memoizedSerializedSize = size;
            return size;
        }

        public static UpdateRequestBuilder newBuilder() { return UpdateRequestBuilder.create();}
        public UpdateRequestBuilder newBuilderForType() { return newBuilder();}
        public static UpdateRequestBuilder newBuilder(UpdateRequest prototype) {
            // mergeFrom copies the prototype into a new builder; toBuilder passes the current
            // message here.
            return newBuilder().mergeFrom(prototype);
        }
        public UpdateRequestBuilder toBuilder() { return newBuilder(this);}
        protected UpdateRequestBuilder newBuilderForParent(
                eb parent) {
            UpdateRequestBuilder builder = new UpdateRequestBuilder(parent);
            return builder;
        }

        static {
            // The default instance skips the builder and has zero ints, a false flag and no
            // has-bits set.
            defaultInstance = new UpdateRequest(true);
            defaultInstance.initFields();
        }
    }
