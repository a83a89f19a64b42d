/*
 * Request message with three required int fields, goodsId, reqPeriod and lastUpdateMarketTime,
 * each tracked by a presence bit in bitField0_. The stream constructor fills fields and bits from
 * tagged input. i() reports whether all three bits are set. a(output) writes only the fields whose
 * bit is set, then passes the output to the unknown-field set, and j() sums the same sizes. Both
 * i() and j() cache their answer on the first call, which assumes the instance does not change
 * once built. New instances come from GoodsUpdateQueryBuilder through newBuilder or toBuilder.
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

public final class GoodsUpdateQuery extends
    dx implements
    GoodsUpdateQueryOrBuilder {
  /**
   * Single shared parser, returned by e().
   */
  public static fh PARSER = new GoodsUpdateQueryParser();

  private static final GoodsUpdateQuery defaultInstance = new GoodsUpdateQuery(true);

  static {
    // The default instance is built without parsing, so its fields are zeroed here; it has no
    // presence bits set, so i() is false for it.
    defaultInstance.initFields();
  }

  /**
   * These five overrides expose the typed builder and default-instance methods under the
   * supertype's signatures; b(parent) gives a builder created with parent.
   */
  @Override
  protected fc b(eb parent) {
    return newBuilderForType(parent);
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

  // Use GoodsUpdateQuery.newBuilder() to construct.
  GoodsUpdateQuery(dz builder) {
    super(builder);
    // Unknown fields come from the builder instead of being started afresh.
    this.unknownFields = builder.c();
  }
  /**
   * Private and used only to build defaultInstance; its fields are zeroed afterwards by the static
   * block.
   */
  private GoodsUpdateQuery(boolean noInit) { this.unknownFields = gh.b(); }

  public static GoodsUpdateQuery getDefaultInstance() {
    return defaultInstance;
  }

  public GoodsUpdateQuery getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final gh unknownFields;
  @Override
  public final gh c() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0. A known field tag sets that field's bit and value; any other tag goes
   * to the inherited a(...), and a false result from it also ends the loop.
   */
  GoodsUpdateQuery(
      com.a.a.k input,
      com.a.a.dt extensionRegistry)
      throws er {
    initFields();
    gj unknownFields =
        gh.a();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.a();
        // Tags follow the protobuf rule of field number times 8 plus wire type 0: field 1 gives 8,
        // field 2 gives 16 and field 3 gives 24. Placing the default label before them does not
        // change matching.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!a(input, unknownFields,
                                     extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // A field seen more than once keeps its last value.
            bitField0_ |= 0x00000001;
            goodsId = input.m();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            reqPeriod = input.m();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            lastUpdateMarketTime = input.m();
            break;
          }
        }
      }
    } catch (er e) {
      // Parse errors are rethrown after e.a(this) is applied to them.
      throw e.a(this);
    } catch (IOException e) {
      // The constructor declares only er, so an IOException is rewrapped with its message.
      throw new er(
          e.getMessage()).a(this);
    } finally {
      // Runs even when parsing fails, so the unknown-field set gathered so far is stored before
      // O() is called.
      this.unknownFields = unknownFields.a();
      O();
    }
  }

  @Override
  protected eg
      b_() {
    // The table is set by GoodsUpdateQueryAssigner and is null until then.
    return GoodsUpdateQueryProto.internal_static_GoodsUpdateQuery_fieldAccessorTable
        .a(
            GoodsUpdateQuery.class, GoodsUpdateQueryBuilder.class);
  }

  @Override
  public fh e() {
    return PARSER;
  }

  /**
   * Bits: 0x1 goodsId, 0x2 reqPeriod, 0x4 lastUpdateMarketTime. A field read as 0 still counts as
   * present once its bit is set.
   */
  int bitField0_;
  // required GoodsId = 1;
  int goodsId;
  public boolean hasGoodsId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getGoodsId() {
    return goodsId;
  }

  // required ReqPeriod = 2;
  int reqPeriod;
  public boolean hasReqPeriod() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getReqPeriod() {
    return reqPeriod;
  }

  // required LastUpdateMarketTime = 3;
  int lastUpdateMarketTime;
  public boolean hasLastUpdateMarketTime() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getLastUpdateMarketTime() {
    return lastUpdateMarketTime;
  }

  private void initFields() {
    goodsId = 0;
    reqPeriod = 0;
    lastUpdateMarketTime = 0;
  }
  /**
   * -1 means not yet checked, 0 means a required field is missing, 1 means all are present.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean i() {
    // Fields are checked in declaration order and the first failure is cached; for example, bits
    // 0x1 and 0x4 set gives false at reqPeriod.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasGoodsId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasReqPeriod()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasLastUpdateMarketTime()) {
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
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.c(1, goodsId);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.c(2, reqPeriod);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.c(3, lastUpdateMarketTime);
    }
    c().a(output);
  }

  /**
   * -1 until j() first runs.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int j() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Only fields with their bit set add to the size, so a message with no bits set has just the
    // unknown fields' size.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.a.a.l
        .g(1, goodsId);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.a.a.l
        .g(2, reqPeriod);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.a.a.l
        .g(3, lastUpdateMarketTime);
    }
    size += c().j();
    memoizedSerializedSize = size;
    return size;
  }

  public static GoodsUpdateQueryBuilder newBuilder() { return GoodsUpdateQueryBuilder.create(); }
  public GoodsUpdateQueryBuilder newBuilderForType() { return newBuilder(); }
  public static GoodsUpdateQueryBuilder newBuilder(GoodsUpdateQuery prototype) {
    // Starts from a new builder and merges prototype into it; toBuilder uses this to copy the
    // current message.
    return newBuilder().mergeFrom(prototype);
  }
  public GoodsUpdateQueryBuilder toBuilder() { return newBuilder(this); }
  protected GoodsUpdateQueryBuilder newBuilderForType(
      eb parent) {
    GoodsUpdateQueryBuilder builder = new GoodsUpdateQueryBuilder(parent);
    return builder;
  }
}
