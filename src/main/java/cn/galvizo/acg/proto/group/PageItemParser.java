/*
 * Its a method builds a PageItem from the input through PageItem's parsing constructor and passes
 * the extension registry along.
 */
package cn.galvizo.acg.proto.group;

import com.a.a.dt;
import com.a.a.er;
import com.a.a.fh;
import com.a.a.k;

/**
 * Parser of PageItem: parses through its parsing constructor.
 */
public final class PageItemParser extends fh {

    @Override
    public Object a(k input, dt extensionRegistry) throws er {
        return new PageItem(input, extensionRegistry);
    }
}
