/*
 * Parses a received body with MarketTimeReply.parseFrom and keeps the result for getReply. On er
 * it prints the stack trace, returns false and leaves reply unchanged, which is null if nothing
 * has parsed yet.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.er;
import cn.galvizo.sky.libs.network.packet.Packet;

public class MarketTimeHandler extends ProtobufRequestEntity {

    private MarketTimeReply reply = null;

    public MarketTimeHandler(Packet p) {
        super(p);
    }

    @Override
    public boolean handleBody(byte[] data, int offset, int length) {
        boolean ret = true;
        try {
            reply = MarketTimeReply.parseFrom(data);
        } catch (er e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    public MarketTimeReply getReply() {
        return reply;
    }
}
