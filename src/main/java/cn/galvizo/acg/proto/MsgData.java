/*
 * Holds one message with a single field, data, and reads it from a k stream tag by tag. Parsing
 * fills data_ and a presence bit, and unmatched tags go to the unknown-field set. Serializing
 * writes the data field and then those unknown fields. The required-field check and the serialized
 * size are each computed once and cached. Builders, the parser and the shared default instance are
 * reached through static methods.
 */
package cn.galvizo.acg.proto;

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
import com.a.a.g;
import com.a.a.gh;
import com.a.a.gj;
import com.a.a.k;
import com.a.a.l;

public final class MsgData extends
    dx implements
    MsgDataOrBuilder {
  public static fh PARSER =
      new MsgDataParser();
  
  /**
   * Built with the constructor that skips parsing; the static block below then gives its data_ a
   * default.
   */
  private static final MsgData DEFAULT_INSTANCE = new MsgData(true);

  static {
	    DEFAULT_INSTANCE.initFields();
  }
  private final gh unknownFields;
  MsgData(
      k input,
      dt extensionRegistry)
      throws er {
    // Sets a default before reading, so data_ holds a String even if tag 10 never appears.
    initFields();
    gj unknownFields =
        gh.a();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.a();
        // Tag 0 ends the loop. Although default is written before case 10, it only runs for tags
        // that no case matches; those tags go to a(...) with unknownFields, and a false result
        // stops parsing.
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
          case 10: {
            g bs = input.l();
            // Bit 0x1 records that data was present; hasData, i(), a(l) and j() all read it.
            bitField0_ |= 0x00000001;
            data_ = bs;
            break;
          }
        }
      }
    } catch (er e) {
      throw e.a(this);
    } catch (java.io.IOException e) {
      throw new er(
          e.getMessage()).a(this);
    } finally {
      // Placed in finally so the final field is assigned on every exit, including when a parse
      // exception is rethrown.
      this.unknownFields = unknownFields.a();
      O();
    }
  }
  /**
   * Reading MsgProto.fieldAccessorTable first triggers MsgProto's static block, which starts
   * descriptor setup.
   */
  @Override
  protected eg b_() {
      return MsgProto.fieldAccessorTable
          .a(
              MsgData.class, MsgDataBuilder.class);
  }
  @Override
  public fh e() {
    return PARSER;
  }
  int bitField0_;
  // required string data = 1;
  Object data_;
  public boolean hasData() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * data_ holds either a String or a g. A g is decoded with e() and written back only when f() is
   * true, so later calls can return the String directly.
   */
  public String getData() {
    Object ref = data_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      g bs = 
          (g) ref;
      String s = bs.e();
      if (bs.f()) {
        data_ = s;
      }
      return s;
    }
  }
  /**
   * Mirror of getData: a String is converted once, and the g replaces it in data_.
   */
  public g getDataBytes() {
    Object ref = data_;
    if (ref instanceof String) {
      g b = 
          g.a((String) ref);
      data_ = b;
      return b;
    } else {
      return (g) ref;
    }
  }
  private void initFields() {
    data_ = "";
  }
  /**
   * -1 means not yet checked, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean i() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // data is the only field checked, so a message parsed without tag 10 reports false and caches
    // 0.
    if (!hasData()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  @Override
  public void a(l output)
                      throws java.io.IOException {
    // Calling j() first fills memoizedSerializedSize before any output is written.
    j();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a(1, getDataBytes());
    }
    c().a(output);
  }
  /**
   * Stays -1 until j() first runs; after that, calls return the stored sum.
   */
  private int memoizedSerializedSize = -1;

	@Override
	protected fc b(eb parent) {
		return newBuilderWithParent(parent);
	}

	@Override
	public fc n() {
		return newBuilderForType();
	}

	@Override
	public fb o() {
		return getDefaultInstanceValue();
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
  public int j() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Counts field 1 only when its presence bit is set, matching the write in a(l).
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += l
        .c(1, getDataBytes());
    }
    size += c().j();
    memoizedSerializedSize = size;
    return size;
  }

 
  @Override
  public final gh c() {
    return this.unknownFields;
  }
  public static MsgData parseFrom(
      byte[] data)
      throws er {
    return (MsgData) PARSER.b(data);
  }

  public static MsgData getDefaultInstance() {
	    return DEFAULT_INSTANCE;
	  }

	  public MsgData getDefaultInstanceValue() {
		    return DEFAULT_INSTANCE;
		  }
  public static MsgDataBuilder newBuilder() { return MsgDataBuilder.create(); }
  public MsgDataBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's values into a fresh builder through mergeFrom.
   */
  public static MsgDataBuilder newBuilder(MsgData prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public MsgDataBuilder toBuilder() { return newBuilder(this); }

  protected MsgDataBuilder newBuilderWithParent(
      eb parent) {
    MsgDataBuilder builder = new MsgDataBuilder(parent);
    return builder;
  }
  
  MsgData(dz builder) {
	    super(builder);
	    this.unknownFields = builder.c();
  }
	/**
	 * Used only for DEFAULT_INSTANCE; it leaves data_ unset until initFields runs in the static
	 * block.
	 */
	private MsgData(boolean noInit) { this.unknownFields = gh.b(); }


  
}
