/*
 * Holds the static descriptor and accessor table used by SyncPosition. Its static block hands a
 * SyncProtoAssigner to di.a, and the assigner fills them in.
 */
package cn.galvizo.acg.goods.proto;

public final class SyncProto {
  static com.a.a.cx
    descriptor;
  static
      com.a.a.eg
        fieldAccessorTable;

  public static com.a.a.di
      getFileDescriptor() {
    return fileDescriptor;
  }
  static com.a.a.di
      fileDescriptor;
  static {
    String[] descriptorData = {
      ""
    };
    com.a.a.dj assigner =
        new SyncProtoAssigner();
    com.a.a.di
      .a(descriptorData, new com.a.a.di[] {
        }, assigner);
  }
}
