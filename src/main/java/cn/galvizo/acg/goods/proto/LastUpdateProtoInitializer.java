/*
 * Callback that LastUpdateProto gives to di.a. It stores the root it receives and takes the first
 * entry of root.d() as the message descriptor. It then builds the accessor table from four field
 * names, listed in field order.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.cx;
import com.a.a.di;
import com.a.a.dj;
import com.a.a.dq;
import com.a.a.eg;

class LastUpdateProtoInitializer implements dj
{
    @Override
    public dq a(final di root) {
        LastUpdateProto.fileDescriptor = root;
        LastUpdateProto.messageDescriptor = (cx) LastUpdateProto.getDescriptor().d().get(0);
        LastUpdateProto.fieldAccessorTable = new eg(LastUpdateProto.messageDescriptor, new String[] { "LastUpdateMarketTime", "LastUpdateMarketDate", "GroupRankCount", "GoodsRankCount" });
        return null;
    }
}
