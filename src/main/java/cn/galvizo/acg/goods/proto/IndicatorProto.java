/*
 * Holds static descriptors and accessor tables for three message types. Its static block passes an
 * IndicatorProtoAssigner to di.a, and the assigner fills in these fields.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.eg;

public final class IndicatorProto {
  static com.a.a.cx valueDescriptor;
  static eg valueAccessorTable;
  static com.a.a.cx pointDescriptor;
  static eg pointAccessorTable;
  static com.a.a.cx configDescriptor;
  static eg configAccessorTable;

  public static com.a.a.di getFileDescriptor() {
    return fileDescriptor;
  }
  static com.a.a.di fileDescriptor;
  static {
    String[] descriptorData = {
      ""
    };
    com.a.a.dj assigner = new IndicatorProtoAssigner();
    com.a.a.di.a(descriptorData, new com.a.a.di[] {
    }, assigner);
  }
}
