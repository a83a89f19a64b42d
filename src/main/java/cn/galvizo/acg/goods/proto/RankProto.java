/*
 * Holds static descriptor data and field accessor tables for the rank messages, all set up once in
 * the static initializer.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.cx;
import com.a.a.di;
import com.a.a.eg;

/**
 * Descriptor holder of the K-lines messages (KLinesReply, KLineItem; filled by
 * KLinesDescriptorAssigner) and of RankUpdate and its RankItem.
 */
public final class RankProto {
    static di fileDescriptor;
    static cx valueDescriptor;
    static eg valueAccessorTable;
    static cx pointDescriptor;
    static eg pointAccessorTable;
    static eg fieldAccessorTable;
    static eg itemAccessorTable;

    static {
        String[] descriptorData = new String[]{""};
        di.a(descriptorData, new di[0], new KLinesDescriptorAssigner());
        // fileDescriptor must be non-null by here; message 1 gets accessors named like
        // RankUpdateBuilder's four fields in their declared order, and message 2 gets none,
        // matching RankItem.
        fieldAccessorTable = new eg((cx) fileDescriptor.d().get(1), new String[]{"Items", "UpdateTime", "UpdateDate", "RankCount"});
        itemAccessorTable = new eg((cx) fileDescriptor.d().get(2), new String[0]);
    }

    public static di getFileDescriptor() {
        return fileDescriptor;
    }
}
