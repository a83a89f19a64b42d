/*
 * Its a method builds a MsgData from the input through MsgData's parsing constructor and passes
 * the extension registry along.
 */
package cn.galvizo.acg.proto;

import com.a.a.dt;
import com.a.a.er;
import com.a.a.fh;
import com.a.a.k;

/**
 * Parser of MsgData: parses through its parsing constructor.
 */
public final class MsgDataParser extends fh {

    @Override
    public Object a(k input, dt extensionRegistry) throws er {
        return new MsgData(input, extensionRegistry);
    }
}
