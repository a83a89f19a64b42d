/*
 * Fills RankProto's static slots from the root passed to a. Element 0 of the root's d() becomes
 * valueDescriptor with four names, then element 0 of that descriptor's g() becomes pointDescriptor
 * with eleven names; the second step reads the first, so their order is fixed. KLinesReply and
 * KLineItem read these tables in b_().
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.eg;

class KLinesDescriptorAssigner implements com.a.a.dj {
    @Override
    public com.a.a.dq a(com.a.a.di root) {
        RankProto.fileDescriptor = root;
        RankProto.valueDescriptor = (com.a.a.cx) RankProto.getFileDescriptor().d().get(0);
        RankProto.valueAccessorTable = new eg(RankProto.valueDescriptor, new String[]{"KLines", "RepBegin", "TotalSize", "CurUpdateMarketTime"});
        RankProto.pointDescriptor = (com.a.a.cx) RankProto.valueDescriptor.g().get(0);
        RankProto.pointAccessorTable = new eg(RankProto.pointDescriptor, new String[]{"Datetime", "Price", "Open", "Close", "High", "", "Volume", "Amount", "", "", ""});
        return null;
    }
}
