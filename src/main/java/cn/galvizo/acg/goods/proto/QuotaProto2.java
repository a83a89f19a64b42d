/*
 * Holds descriptor state in the same way as LastUpdateProto. Its static block passes QuotaProto's
 * descriptor as a dependency, which makes QuotaProto's class initialization run first.
 * QuotaProtoInitializer fills the fields.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.cx;
import com.a.a.di;
import com.a.a.eg;

public final class QuotaProto2
{
    static cx messageDescriptor;
    static eg fieldAccessorTable;
    static di fileDescriptor;
    
    public static di getDescriptor() {
        return QuotaProto2.fileDescriptor;
    }
    
    static {
        String[] descriptorData = { "", "" };
        QuotaProtoInitializer initializer = new QuotaProtoInitializer();
        di.a(descriptorData, new di[]{ QuotaProto.getDescriptor() }, initializer);
    }
}
