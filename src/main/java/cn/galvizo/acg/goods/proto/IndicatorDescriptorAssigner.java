/*
 * Fills the three static slots of IndicatorDescriptors from the root passed to a. The root is
 * stored first because getDescriptor() reads that slot to take element 0 of its d() list, and the
 * table is then built over GoodsId, IndicatorId and Cycle.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.eg;

class IndicatorDescriptorAssigner implements com.a.a.dj {
    @Override
    public com.a.a.dq a(com.a.a.di root) {
        IndicatorDescriptors.fileDescriptor = root;
        IndicatorDescriptors.descriptor = (com.a.a.cx) IndicatorDescriptors.getDescriptor().d().get(0);
        IndicatorDescriptors.fieldAccessorTable = new eg(IndicatorDescriptors.descriptor, new String[]{"GoodsId", "IndicatorId", "Cycle"});
        return null;
    }
}
