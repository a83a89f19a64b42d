/*
 * Models a query message with a required int type (field 1) and a required text (field 2). The
 * parsing constructor reads both from wire tags, and a(output) writes them back after j() caches
 * the size. i() checks that both are present. text_ holds either a String or a com.a.a.g, and
 * getText and getTextBytes switch it between the two forms when called.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.fb;
import com.a.a.fc;
import com.a.a.fe;

public final class ItemQuery extends com.a.a.dx implements ItemQueryOrBuilder {
  // Use ItemQuery.newBuilder() to construct.
  ItemQuery(com.a.a.dz builder) {
    super(builder);
    this.unknownFields = builder.c();
  }
  private ItemQuery(boolean noInit) { this.unknownFields = com.a.a.gh.b(); }

  private static final ItemQuery defaultInstance;
  public static ItemQuery getDefaultInstance() {
    return defaultInstance;
  }

  public ItemQuery getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.a.a.gh unknownFields;
  @Override
  public final com.a.a.gh c() {
    return this.unknownFields;
  }
  /**
   * Parses until tag 0, or until the inherited a(...) returns false for an unmatched tag. Tag 8 is
   * field 1 with wire type 0, and tag 18 is field 2 with wire type 2.
   */
  ItemQuery(
      com.a.a.k input,
      com.a.a.dt extensionRegistry)
      throws com.a.a.er {
    initFields();
    com.a.a.gj unknownFields =
        com.a.a.gh.a();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.a();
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
            bitField0_ |= 0x00000001;
            type_ = input.m();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            // The text is stored as the com.a.a.g from input.l(), and conversion to String is left
            // to getText.
            text_ = input.l();
            break;
          }
        }
      }
    } catch (com.a.a.er e) {
      throw e.a(this);
    } catch (java.io.IOException e) {
      throw new com.a.a.er(e.getMessage()).a(this);
    } finally {
      // Runs on both success and failure, so the final unknownFields field is assigned on every
      // path.
      this.unknownFields = unknownFields.a();
      O();
    }
  }

  public static com.a.a.fh parser = new ItemQueryParser();
  @Override
  public com.a.a.fh e() {
    return parser;
  }
  int bitField0_;
  int type_;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getType() {
    return type_;
  }

  /**
   * Typed Object because it holds either a String or a com.a.a.g, whichever getter last stored its
   * form.
   */
  Object text_;
  public boolean hasText() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Returns a held String directly. Otherwise it converts with bs.e() and stores the String back
   * only when bs.f() is true; a false result repeats the conversion on every call.
   */
  public String getText() {
    Object ref = text_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.a.a.g bs = 
          (com.a.a.g) ref;
      String s = bs.e();
      if (bs.f()) {
        text_ = s;
      }
      return s;
    }
  }
  /**
   * Converts a held String with com.a.a.g.a and caches the result in text_, so alternating calls
   * to getText and getTextBytes may convert back and forth.
   */
  public com.a.a.g
      getTextBytes() {
    Object ref = text_;
    if (ref instanceof String) {
      com.a.a.g b = 
          com.a.a.g.a((String) ref);
      text_ = b;
      return b;
    } else {
      return (com.a.a.g) ref;
    }
  }

  private void initFields() {
    type_ = 0;
    text_ = "";
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean i() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    // Both fields are required. A message with only type set returns false and caches 0.
    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasText()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void a(com.a.a.l output)
                      throws java.io.IOException {
    // j() runs first so the size is cached. Text is written through getTextBytes, so serializing
    // can leave text_ in its com.a.a.g form.
    j();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.c(1, type_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(2, getTextBytes());
    }
    c().a(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int j() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.a.a.l.g(1, type_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.a.a.l
        .c(2, getTextBytes());
    }
    size += c().j();
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() { return Builder.create(); }
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder(ItemQuery prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Builder toBuilder() { return newBuilder(this); }

  protected Builder newBuilderInstance(
      com.a.a.eb parent) {
    Builder builder = new Builder(parent);
    return builder;
  }

  @Override
  protected fc b(com.a.a.eb parent) {
    return newBuilderInstance(parent);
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

  @Override
  protected com.a.a.eg b_() {
    // The field accessors come from ItemProto's ItemQuery table, paired with this class and its
    // Builder.
    return ItemProto.internal_static_goods_proto_ItemQuery_fieldAccessorTable
        .a(ItemQuery.class, Builder.class);
  }

  static {
    // The shared default instance skips parsing and takes its values from initFields.
    defaultInstance = new ItemQuery(true);
    defaultInstance.initFields();
  }
}
