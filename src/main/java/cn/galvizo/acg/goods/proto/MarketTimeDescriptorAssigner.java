/*
 * Fills MarketTimeDescriptors from the root passed to a. The root is stored first, then element 0
 * of its d() list is taken via getDescriptor(), then a table is built over four names.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.eg;

class MarketTimeDescriptorAssigner implements com.a.a.dj {
    @Override
    public com.a.a.dq a(com.a.a.di root) {
        MarketTimeDescriptors.fileDescriptor = root;
        MarketTimeDescriptors.descriptor = (com.a.a.cx) MarketTimeDescriptors.getDescriptor().d().get(0);
        MarketTimeDescriptors.fieldAccessorTable = new eg(MarketTimeDescriptors.descriptor, new String[]{"CurMarketDate", "CurMarketTime", "CurSysDate", "CurSysTime"});
        return null;
    }
}
