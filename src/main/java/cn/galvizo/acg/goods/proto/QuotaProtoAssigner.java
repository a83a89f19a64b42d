/*
 * Takes the root, stores it in QuotaProto, and takes element 0 of its d() list as the
 * QuotaResponse descriptor with its eight field names.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.eg;

class QuotaProtoAssigner implements com.a.a.dj  {
  @Override
  public com.a.a.dq a(
      com.a.a.di root) {
    QuotaProto.descriptor = root;
    QuotaProto.internal_static_QuotaResponse_descriptor =
      (com.a.a.cx) QuotaProto.getDescriptor().d().get(0);
    QuotaProto.internal_static_QuotaResponse_fieldAccessorTable = new
      eg(
        QuotaProto.internal_static_QuotaResponse_descriptor,
        new java.lang.String[] { "RepFields", "QuotaValue", "RepBegin", "TotalSize", "CurUpdateMarketTime", "CurUpdateMarketDate", "SortField", "SortOrder", });
    // Read from the QuotaResponse descriptor assigned just above, so the QuotaResponse steps must
    // run first; element 0 of its g() list becomes the QuotaValue descriptor.
    QuotaProto.internal_static_QuotaResponse_QuotaValue_descriptor =
      (com.a.a.cx) QuotaProto.internal_static_QuotaResponse_descriptor.g().get(0);
    QuotaProto.internal_static_QuotaResponse_QuotaValue_fieldAccessorTable = new
      eg(
        QuotaProto.internal_static_QuotaResponse_QuotaValue_descriptor,
        new java.lang.String[] { "GoodsId", "RepFieldValue", });
    return null;
  }
}
