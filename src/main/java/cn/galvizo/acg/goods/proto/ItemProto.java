/*
 * A static initializer builds the field accessor table for ItemQuery, with field names Type and
 * Text, inside the callback given to di.a.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.cx;
import com.a.a.di;
import com.a.a.eg;

/**
 * Descriptor holder of ItemQuery.
 */
public final class ItemProto {
    static eg internal_static_goods_proto_ItemQuery_fieldAccessorTable;

    static {
        di.a(new String[]{""}, new di[0], root -> {
            internal_static_goods_proto_ItemQuery_fieldAccessorTable = new eg((cx) root.d().get(0), new String[]{"Type", "Text"});
            return null;
        });
    }
}
