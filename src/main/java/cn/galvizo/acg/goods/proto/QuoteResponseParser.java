/*
 * Parses a QuoteResponse by handing the input and extension registry straight to QuoteResponse's
 * parsing constructor.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.dt;
import com.a.a.er;
import com.a.a.fh;
import com.a.a.k;

/**
 * Parser of QuoteResponse: parses through its parsing constructor.
 */
public final class QuoteResponseParser extends fh {

    @Override
    public Object a(k input, dt extensionRegistry) throws er {
        return new QuoteResponse(input, extensionRegistry);
    }
}
