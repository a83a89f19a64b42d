/*
 * Packet entity that turns a body into a PageResponse through PageResponse.parseFrom and exposes
 * it via getResult.
 */
package cn.galvizo.acg.proto.group;

import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.sky.libs.network.packet.Packet;

import com.a.a.er;

public class ResponseParser extends ProtobufRequestEntity {

    private PageResponse result = null;

    public ResponseParser(Packet packet) {
        super(packet);
    }

    @Override
    public boolean handleBody(byte[] bytes, int offset, int len) {
        try {
            result = PageResponse.parseFrom(bytes);
            return true;
        } catch (er e) {
            e.printStackTrace();
        }
        return false;
    }

    public PageResponse getResult() {
        return result;
    }
}
