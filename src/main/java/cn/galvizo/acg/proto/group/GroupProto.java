/*
 * A static initialiser sets quoteRequestFieldAccessorTable once, when the class loads, from the
 * first element of root.d() with the field names Count, Limit and Offset.
 */
package cn.galvizo.acg.proto.group;

import com.a.a.cx;
import com.a.a.di;
import com.a.a.eg;

/**
 * Descriptor holder of the group QuoteRequest.
 */
public final class GroupProto {
    static eg quoteRequestFieldAccessorTable;

    static {
        di.a(new String[]{""}, new di[0], root -> {
            quoteRequestFieldAccessorTable = new eg((cx) root.d().get(0), new String[]{"Count", "Limit", "Offset"});
            return null;
        });
    }
}
