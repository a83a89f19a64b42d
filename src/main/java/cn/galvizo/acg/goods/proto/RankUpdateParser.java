/*
 * Parses a RankUpdate by passing the input and extension registry to RankUpdate's parsing
 * constructor.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dt;
import com.a.a.er;
import com.a.a.fh;
import com.a.a.k;

/**
 * Parser of RankUpdate: parses through its parsing constructor.
 */
public final class RankUpdateParser extends fh {

    @Override
    public Object a(k input, dt extensionRegistry) throws er {
        return new RankUpdate(input, extensionRegistry);
    }
}
