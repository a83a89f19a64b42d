/*
 * Parser for ItemQuery: a passes the input and registry to ItemQuery's parsing constructor, and
 * any er it throws goes to the caller.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dt;
import com.a.a.er;
import com.a.a.fh;
import com.a.a.k;

/**
 * Parser of ItemQuery: parses through its parsing constructor.
 */
public final class ItemQueryParser extends fh {

    @Override
    public Object a(k input, dt extensionRegistry) throws er {
        return new ItemQuery(input, extensionRegistry);
    }
}
