/*
 * Static holder for the root descriptor and for the descriptors and accessor tables of
 * QuotaResponse and its nested QuotaValue. All stay null until QuotaProtoAssigner sets them; the
 * static block passes that assigner to com.a.a.di.a.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.eg;

public final class QuotaProto {
  static com.a.a.cx
    internal_static_QuotaResponse_descriptor;
  static
    eg
      internal_static_QuotaResponse_fieldAccessorTable;
  static com.a.a.cx
    internal_static_QuotaResponse_QuotaValue_descriptor;
  static
    eg
      internal_static_QuotaResponse_QuotaValue_fieldAccessorTable;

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
    QuotaProtoAssigner assigner = new QuotaProtoAssigner();
    com.a.a.di.a(
          descriptorData, new com.a.a.di[] {
        }, assigner);
  }
}
