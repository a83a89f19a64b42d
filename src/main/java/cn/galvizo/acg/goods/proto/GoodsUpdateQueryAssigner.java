/*
 * Stores the given root as GoodsUpdateQueryProto.descriptor, takes element 0 of its d() list as
 * the GoodsUpdateQuery descriptor, and builds the accessor table from it and the three field
 * names.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.eg;

class GoodsUpdateQueryAssigner implements com.a.a.dj  {
  @Override
  public com.a.a.dq a(
      com.a.a.di root) {
    // Must come first, because the next statement reads the root back through getDescriptor().
    GoodsUpdateQueryProto.descriptor = root;
    GoodsUpdateQueryProto.internal_static_GoodsUpdateQuery_descriptor =
      (com.a.a.cx) GoodsUpdateQueryProto.getDescriptor().d().get(0);
    GoodsUpdateQueryProto.internal_static_GoodsUpdateQuery_fieldAccessorTable = new
      eg(
        GoodsUpdateQueryProto.internal_static_GoodsUpdateQuery_descriptor,
        new java.lang.String[] { "GoodsId", "ReqPeriod", "LastUpdateMarketTime", });
    return null;
  }
}
