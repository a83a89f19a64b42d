/*
 * Parses a received body as a QuotaSnapshot and keeps it for getPacket2. On er it prints the stack
 * trace and returns false, leaving packet2 as it was, which is null if no body has parsed yet.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.er;
import cn.galvizo.sky.libs.network.packet.Packet;

public class KLinesPacketHandler extends ProtobufRequestEntity {

    private QuotaSnapshot packet2 = null;

    public KLinesPacketHandler(Packet p) {
        super(p);
    }

    @Override
    public boolean handleBody(byte[] data, int offset, int length) {
        boolean ret = true;
        try {
            packet2 = QuotaSnapshot.parseFrom(data);
        } catch (er e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    public QuotaSnapshot getPacket2() {
        return packet2;
    }
}
