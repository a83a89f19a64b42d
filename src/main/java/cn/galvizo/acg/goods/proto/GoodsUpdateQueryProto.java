/*
 * Static holder for the GoodsUpdateQuery descriptors and accessor table. These stay null until
 * GoodsUpdateQueryAssigner sets them; the static block hands that assigner to com.a.a.di.a.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.eg;

public final class GoodsUpdateQueryProto {
  static com.a.a.cx
    internal_static_GoodsUpdateQuery_descriptor;
  static
    eg
      internal_static_GoodsUpdateQuery_fieldAccessorTable;

  public static com.a.a.di
      getDescriptor() {
    return descriptor;
  }
  static com.a.a.di
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      ""
    };
    GoodsUpdateQueryAssigner assigner = new GoodsUpdateQueryAssigner();
    com.a.a.di.a(
          descriptorData, new com.a.a.di[] {
        }, assigner);
  }
}
