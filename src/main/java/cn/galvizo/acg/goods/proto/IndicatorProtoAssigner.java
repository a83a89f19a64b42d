/*
 * Callback that records the root descriptor, then builds the value, point and config descriptors
 * and accessor tables in IndicatorProto.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.eg;

class IndicatorProtoAssigner implements com.a.a.dj {
  @Override
public com.a.a.dq a(com.a.a.di root) {
    // fileDescriptor must be set first, because the following lines read it back through
    // getFileDescriptor().
    IndicatorProto.fileDescriptor = root;
    IndicatorProto.valueDescriptor = (com.a.a.cx) IndicatorProto.getFileDescriptor().d().get(0);
    IndicatorProto.valueAccessorTable = new eg(
        IndicatorProto.valueDescriptor,
        new String[] {
                "Value",});
    IndicatorProto.pointDescriptor = (com.a.a.cx) IndicatorProto.getFileDescriptor().d().get(1);
    IndicatorProto.pointAccessorTable = new eg(
        IndicatorProto.pointDescriptor,
        new String[] {
                "Name", "Type", "Points",});
    IndicatorProto.configDescriptor = (com.a.a.cx) IndicatorProto.getFileDescriptor().d().get(2);
    IndicatorProto.configAccessorTable = new eg(
        IndicatorProto.configDescriptor,
        new String[] {
                "GoodsId", "IndicatorId", "Cycle", "Key", "Rate", "Lines",});
    return null;
  }
}
