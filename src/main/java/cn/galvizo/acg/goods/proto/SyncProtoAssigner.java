/*
 * Records the root descriptor in SyncProto, then builds the first descriptor and an accessor table
 * named LastModDateVer and RecvPos.
 */
package cn.galvizo.acg.goods.proto;

class SyncProtoAssigner implements com.a.a.dj {

@Override
public com.a.a.dq a(
      com.a.a.di root) {
    SyncProto.fileDescriptor = root;
    SyncProto.descriptor =
      (com.a.a.cx) SyncProto.getFileDescriptor().d().get(0);
    SyncProto.fieldAccessorTable = new
      com.a.a.eg(
        SyncProto.descriptor,
        new String[] { "LastModDateVer", "RecvPos", });
    return null;
  }
}
