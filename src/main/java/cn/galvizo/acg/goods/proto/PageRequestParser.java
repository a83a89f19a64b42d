/*
 * Builds each PageRequest from input k and registry dt through the request's parsing constructor,
 * and keeps no state of its own.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dt;
import com.a.a.er;
import com.a.a.fh;
import com.a.a.k;

/**
 * Parser of PageRequest: parses through its parsing constructor.
 */
public final class PageRequestParser extends fh {

    @Override
    public Object a(k input, dt extensionRegistry) throws er {
        return new PageRequest(input, extensionRegistry);
    }
}
