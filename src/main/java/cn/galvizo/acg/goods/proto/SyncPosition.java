/*
 * Models a sync-position message with a required int lastModDateVer (field 1) and an optional int
 * recvPos (field 2). The parsing constructor fills both from wire tags and sets their presence
 * bits in bitField0_. a(output) writes back the fields that are present, after j() caches the
 * size. i() checks only lastModDateVer. Builders come from newBuilder and toBuilder, which the
 * overridden b, n, p and q methods delegate to.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.fb;
import com.a.a.fc;
import com.a.a.fe;

public final class SyncPosition extends com.a.a.dx implements SyncPositionOrBuilder {
  // Use SyncPosition.newBuilder() to construct.
  SyncPosition(com.a.a.dz builder) {
    super(builder);
    this.unknownFields = builder.c();
  }
  private SyncPosition(boolean noInit) { this.unknownFields = com.a.a.gh.b(); }

  private static final SyncPosition defaultInstance;
  public static SyncPosition getDefaultInstance() {
    return defaultInstance;
  }

  public SyncPosition getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.a.a.gh unknownFields;
  @Override
  public final com.a.a.gh c() {
    return this.unknownFields;
  }
  /**
   * Parses until tag 0, or until the inherited a(...) returns false. Tag 8 is field 1 and tag 16
   * is field 2, both with wire type 0, and a repeated tag overwrites the earlier value.
   */
  SyncPosition(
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
            lastModDateVer_ = input.m();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            recvPos_ = input.m();
            break;
          }
        }
      }
    } catch (com.a.a.er e) {
      throw e.a(this);
    } catch (java.io.IOException e) {
      throw new com.a.a.er(e.getMessage()).a(this);
    } finally {
      // Runs even on failure, so the final unknownFields field is assigned on every path.
      this.unknownFields = unknownFields.a();
      O();
    }
  }
  
  @Override
  protected com.a.a.fc
      b(com.a.a.eb parent) {
    return newBuilderInstance(parent);
  }
  
  public static SyncPositionBuilder newBuilder() { return SyncPositionBuilder.create(); }
  public SyncPositionBuilder newBuilderForType() { return newBuilder(); }
  public static SyncPositionBuilder newBuilder(SyncPosition prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public SyncPositionBuilder toBuilder() { return newBuilder(this); }

  @Override
  public fc n() {
	  return newBuilderForType();
  }

  protected SyncPositionBuilder newBuilderInstance(
      com.a.a.eb parent) {
    SyncPositionBuilder builder = new SyncPositionBuilder(parent);
    return builder;
  }
  
  /**
   * Bit 0x01 marks lastModDateVer_ as present and bit 0x02 marks recvPos_. A value of 0 with its
   * bit clear means the field is absent, not zero.
   */
  int bitField0_;
  int lastModDateVer_;
  public boolean hasLastModDateVer() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getLastModDateVer() {
    return lastModDateVer_;
  }

  int recvPos_;
  public boolean hasRecvPos() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getRecvPos() {
    return recvPos_;
  }

  private void initFields() {
    lastModDateVer_ = 0;
    recvPos_ = 0;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean i() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    // Only lastModDateVer is required. A message carrying just recvPos returns false and caches 0,
    // while -1 means the check has not run yet.
    if (!hasLastModDateVer()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void a(com.a.a.l output)
                      throws java.io.IOException {
    // Caches the size via j() before writing. Absent fields are skipped, and the unknown fields
    // from c() follow the known ones.
    j();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.c(1, lastModDateVer_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.c(2, recvPos_);
    }
    c().a(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int j() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    // Only fields whose presence bit is set add to the size, so a message with neither field set
    // counts only its unknown fields.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.a.a.l
        .g(1, lastModDateVer_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.a.a.l
        .g(2, recvPos_);
    }
    size += c().j();
    memoizedSerializedSize = size;
    return size;
  }
  public static com.a.a.fh parser = new SyncPositionParser();
  @Override
  public com.a.a.fh e() {
    return parser;
  }
 
  static {
    // The shared default instance skips parsing and gets zeros from initFields. getDefaultInstance
    // and o() return it.
    defaultInstance = new SyncPosition(true);
    defaultInstance.initFields();
  }

  @Override
  protected com.a.a.eg b_() {
	  // SyncProto.fieldAccessorTable is assigned only in SyncProtoAssigner.a, so that setup must
	  // have run before this is called.
	  return SyncProto.fieldAccessorTable
      .a(SyncPosition.class, SyncPositionBuilder.class);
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
