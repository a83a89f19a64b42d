/*
 * Base class for network requests whose body is one message. toHttpEntity builds a
 * PacketOutputStream over an in-memory buffer, runs writeBody to put the message's bytes into it,
 * and wraps the collected bytes in a ByteArrayEntity. handleResponse passes the whole response
 * body to handleBody, starting at offset 0. setMessage must be called before either write path
 * runs, because message starts as null.
 */
package cn.galvizo.acg.goods.proto;

import cn.galvizo.sky.libs.network.packet.Packet;
import cn.galvizo.sky.libs.network.packet.PacketOutputStream;
import cn.galvizo.sky.libs.network.packet.PacketRequest;

import com.a.a.dx;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

public abstract class ProtobufRequestEntity extends
        PacketRequest {
    private dx message = null;

    public ProtobufRequestEntity(Packet packet) {
        super(packet);
    }

    public void setMessage(dx message) {
        this.message = message;
    }

    @Override
    public void writeBody(
            PacketOutputStream pos) {
        try {
            // The byte array returned by N() is written as the entire body, with no length or
            // header added here.
            byte[] bytes = this.message.N();
            pos.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpEntity toHttpEntity() {
        byte[] buff = null;

        try {
            // 把数据封包成byte[]
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PacketOutputStream pos = new PacketOutputStream(baos);

            // writeBody catches IOException itself, so a write failure reaches this method only as
            // a stack trace.
            this.writeBody(pos);
            baos.close();
            pos.close();
            buff = baos.toByteArray();
        } catch (Exception e) {
        }

        // The serialized bytes are copied into a new array of the same length before being
        // wrapped.
        byte[] sendBuffer = new byte[buff.length];
        System.arraycopy(buff, 0, sendBuffer, 0, buff.length);

        return new ByteArrayEntity(sendBuffer);
    }

    @Override
    public boolean handleResponse(byte[] body) {
        return this.handleBody(body, 0, body.length);
    }
}
