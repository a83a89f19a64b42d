/*
 * Models one indicator configuration message in protobuf wire form: three required ints (goods id,
 * indicator id, cycle), a repeated int key list, an optional int rate and a repeated list of
 * nested KLinesReply messages. The parsing constructor fills the fields and presence bits from a
 * com.a.a.k stream, usually reached through PARSER and parseFrom. a(output) writes the fields back
 * in field-number order. i() and j() cache their answers in fields, which relies on the message
 * not changing after construction.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.eg;
import com.a.a.fb;
import com.a.a.fc;
import com.a.a.fd;
import com.a.a.fe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IndicatorConfig extends com.a.a.dx implements IndicatorConfigOrBuilder {
  // Use IndicatorConfig.newBuilder() to construct.
  IndicatorConfig(com.a.a.dz builder) {
    super(builder);
    this.unknownFields = builder.c();
  }

  private IndicatorConfig(boolean noInit) {
    this.unknownFields = com.a.a.gh.b();
  }

  private static final IndicatorConfig defaultInstance;

  public static IndicatorConfig getDefaultInstance() {
    return defaultInstance;
  }

  public IndicatorConfig getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.a.a.gh unknownFields;

  @Override
  public final com.a.a.gh c() {
    return this.unknownFields;
  }

  /**
   * Reads tags until tag 0, or until the inherited a(...) rejects an unmatched tag. A tag is the
   * field number shifted left by three, ORed with the wire type, so 8 is field 1 with wire type 0
   * and 34 is field 4 with wire type 2.
   */
  IndicatorConfig(com.a.a.k input, com.a.a.dt extensionRegistry) throws com.a.a.er {
    initFields();
    // Tracks which list fields received their own ArrayList during this parse: 0x08 for key_, 0x20
    // for lines_. It is separate from bitField0_, where 0x08 marks rate_ instead.
    int mutable_bitField0_ = 0;
    com.a.a.gj unknownFields = com.a.a.gh.a();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any tag not matched below goes to the inherited a(...) along with the unknownFields
            // builder, and parsing stops when that call returns false.
            if (!a(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tags 8, 16 and 24 are fields 1, 2 and 3. Each sets its presence bit in bitField0_
          // (0x01, 0x02, 0x04) before storing the value, and a repeated tag overwrites the earlier
          // value.
          case 8: {
            bitField0_ |= 0x00000001;
            goodsId_ = input.m();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            indicatorId_ = input.m();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            cycle_ = input.m();
            break;
          }
          case 32: {
            // Tag 32 carries one unpacked key. initFields left key_ as the shared immutable empty
            // list, so the first key swaps in a fresh ArrayList before add is used.
            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
              key_ = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000008;
            }
            key_.add(input.m());
            break;
          }
          case 34: {
            // packed encoding of the keys
            int length = input.d(input.s());
            // A fresh list is made only when input.w() is positive, so an empty packed run leaves
            // key_ as the empty list. Unpacked and packed keys both append to the same list.
            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008) && input.w() > 0) {
              key_ = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000008;
            }
            while (input.w() > 0) {
              key_.add(input.m());
            }
            input.e(length);
            break;
          }
          case 40: {
            bitField0_ |= 0x00000008;
            rate_ = input.g();
            break;
          }
          case 50: {
            // Tag 50 is field 6 with wire type 2. Each occurrence parses one KLinesReply with its
            // PARSER and appends it, so line order follows the input.
            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
              lines_ = new ArrayList<KLinesReply>();
              mutable_bitField0_ |= 0x00000020;
            }
            lines_.add((KLinesReply) input.a(KLinesReply.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (com.a.a.er e) {
      // Both catch paths call a(this) on the thrown er. A plain IOException is first wrapped in an
      // er that carries its message.
      throw e.a(this);
    } catch (java.io.IOException e) {
      throw new com.a.a.er(e.getMessage()).a(this);
    } finally {
      // Runs even when parsing fails, so the lists filled here are wrapped unmodifiable before the
      // object can be read.
      if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
        key_ = Collections.unmodifiableList(key_);
      }
      if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
        lines_ = Collections.unmodifiableList(lines_);
      }
      this.unknownFields = unknownFields.a();
      O();
    }
  }

  @Override
  protected fc b(com.a.a.eb parent) {
    return newBuilderInstance(parent);
  }

  public static IndicatorConfigBuilder newBuilder() {
    return IndicatorConfigBuilder.create();
  }

  public IndicatorConfigBuilder newBuilderForType() {
    return newBuilder();
  }

  public static IndicatorConfigBuilder newBuilder(IndicatorConfig prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public IndicatorConfigBuilder toBuilder() {
    return newBuilder(this);
  }

  @Override
  public fc n() {
    return newBuilderForType();
  }

  protected IndicatorConfigBuilder newBuilderInstance(com.a.a.eb parent) {
    IndicatorConfigBuilder builder = new IndicatorConfigBuilder(parent);
    return builder;
  }

  /**
   * Presence bits: 0x01 goodsId_, 0x02 indicatorId_, 0x04 cycle_, 0x08 rate_. The two lists have
   * no bit; an empty list means no entries.
   */
  int bitField0_;
  int goodsId_;

  public boolean hasGoodsId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public int getGoodsId() {
    return goodsId_;
  }

  int indicatorId_;

  public boolean hasIndicatorId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public int getIndicatorId() {
    return indicatorId_;
  }

  int cycle_;

  public boolean hasCycle() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public int getCycle() {
    return cycle_;
  }

  List<Integer> key_;

  public List<Integer> getKeyList() {
    return key_;
  }

  int rate_;

  public boolean hasRate() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public int getRate() {
    return rate_;
  }

  List<KLinesReply> lines_;

  public List<KLinesReply> getLinesList() {
    return lines_;
  }

  public int getLinesCount() {
    return lines_.size();
  }

  public KLinesReply getLines(int index) {
    return lines_.get(index);
  }

  /**
   * Sets defaults: zero for each int and the shared empty list for both repeated fields.
   */
  private void initFields() {
    goodsId_ = 0;
    indicatorId_ = 0;
    cycle_ = 0;
    key_ = Collections.emptyList();
    rate_ = 0;
    lines_ = Collections.emptyList();
  }

  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;

  @Override
  public final boolean i() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    // goodsId, indicatorId and cycle are required, while key and rate may be absent. For example,
    // a message with goodsId and indicatorId but no cycle returns false and caches 0.
    if (!hasGoodsId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasIndicatorId()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCycle()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Every nested KLinesReply must pass its own i(). One failing line makes the whole config
    // uninitialized.
    for (int i = 0; i < getLinesCount(); i++) {
      if (!getLines(i).i()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void a(com.a.a.l output) throws java.io.IOException {
    // Computes and caches the size in memoizedSerializedSize before anything is written.
    j();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.c(1, goodsId_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.c(2, indicatorId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.c(3, cycle_);
    }
    // Keys are written unpacked, with one field-4 tag per element, which matches the one byte per
    // key counted in j().
    for (int i = 0; i < key_.size(); i++) {
      output.c(4, key_.get(i));
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.a(5, rate_);
    }
    for (int i = 0; i < lines_.size(); i++) {
      output.b(6, (fd) lines_.get(i));
    }
    // The unknown fields kept at construction are appended after all known fields.
    c().a(output);
  }

  private int memoizedSerializedSize = -1;

  @Override
  public int j() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.a.a.l.g(1, goodsId_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.a.a.l.g(2, indicatorId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.a.a.l.g(3, cycle_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < key_.size(); i++) {
        dataSize += com.a.a.l.i(key_.get(i));
      }
      size += dataSize;
      // Adds one tag byte per key. Tag 32 is below 128, so it fits in one varint byte; three keys
      // add 3 bytes on top of dataSize.
      size += 1 * getKeyList().size();
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.a.a.l.e(5, rate_);
    }
    for (int i = 0; i < lines_.size(); i++) {
      size += com.a.a.l.e(6, (fd) lines_.get(i));
    }
    size += c().j();
    memoizedSerializedSize = size;
    return size;
  }

  public static com.a.a.fh PARSER = new IndicatorConfigParser();

  @Override
  public com.a.a.fh e() {
    return PARSER;
  }

  public static IndicatorConfig parseFrom(
      byte[] data)
      throws com.a.a.er {
    return (IndicatorConfig) PARSER.b(data);
  }

  static {
    // The default instance skips the parsing path and gets its values from initFields.
    // getDefaultInstance and o() return it.
    defaultInstance = new IndicatorConfig(true);
    defaultInstance.initFields();
  }

  @Override
  protected eg b_() {
    // IndicatorProto.configAccessorTable is assigned only in IndicatorProtoAssigner.a, so
    // IndicatorProto's setup must have run before this is called.
    return IndicatorProto.configAccessorTable
        .a(IndicatorConfig.class, IndicatorConfigBuilder.class);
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
