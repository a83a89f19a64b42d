/*
 * Holds the static descriptor objects for one message. The static block hands its descriptor data
 * to di.a, with no dependencies and a LastUpdateProtoInitializer whose callback fills all three
 * fields.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.cx;
import com.a.a.di;
import com.a.a.eg;

public final class LastUpdateProto
{
    static cx messageDescriptor;
    static eg fieldAccessorTable;
    static di fileDescriptor;
    
    public static di getDescriptor() {
        return LastUpdateProto.fileDescriptor;
    }
    
    static {
        String[] descriptorData = { "" };
        LastUpdateProtoInitializer initializer = new LastUpdateProtoInitializer();
        di.a(descriptorData, new di[0], initializer);
    }
}
