/*
 * Builds a QuoteRequest by passing both arguments straight to QuoteRequest's parsing constructor;
 * anything that constructor throws propagates unchanged.
 */
package cn.galvizo.acg.proto.group;

import com.a.a.dt;
import com.a.a.er;
import com.a.a.fh;
import com.a.a.k;

/**
 * Parser of QuoteRequest: parses through its parsing constructor.
 */
public final class QuoteRequestParser extends fh {

    @Override
    public Object a(k input, dt extensionRegistry) throws er {
        return new QuoteRequest(input, extensionRegistry);
    }
}
