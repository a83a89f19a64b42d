/*
 * Callback that QuotaProto2 gives to di.a. It stores the root and takes the first entry of
 * root.d() as the message descriptor. It then builds the accessor table from six field names,
 * whose order matches field numbers 1 to 6 in QuotaSnapshot.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.cx;
import com.a.a.di;
import com.a.a.dj;
import com.a.a.dq;
import com.a.a.eg;

class QuotaProtoInitializer implements dj
{
    @Override
    public dq a(final di root) {
        QuotaProto2.fileDescriptor = root;
        QuotaProto2.messageDescriptor = (cx) QuotaProto2.getDescriptor().d().get(0);
        QuotaProto2.fieldAccessorTable = new eg(QuotaProto2.messageDescriptor, new String[] { "QuotaStrongGroup", "QuotaStrongGoods", "QuotaWeakGroup", "QuotaWeakGoods", "CurUpdateMarketTime", "CurUpdateMarketDate" });
        return null;
    }
}
