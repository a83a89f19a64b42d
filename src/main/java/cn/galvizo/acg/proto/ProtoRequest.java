/*
 * Base for packet requests whose body is a dx message. The body set with setBody is written as the
 * bytes from body.N(). toHttpEntity runs that same write into memory and wraps the result in a
 * byte-array HTTP entity. Responses go to the subclass's handleBody as the full buffer.
 */
package cn.galvizo.acg.proto;

import cn.galvizo.sky.libs.network.packet.Packet;
import cn.galvizo.sky.libs.network.packet.PacketOutputStream;
import cn.galvizo.sky.libs.network.packet.PacketRequest;

import com.a.a.dx;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

public abstract class ProtoRequest extends PacketRequest {
	
	private dx body = null;

	public ProtoRequest(Packet packet) {
		super(packet);
	}

	/**
	 * Must be called before writeBody or toHttpEntity, since the field starts null.
	 */
	public void setBody(dx body) {
		this.body = body;
	}

	@Override
	public void writeBody(PacketOutputStream os) {
		try {
			os.write(body.N());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
    public HttpEntity toHttpEntity() {
        // Filled only if writeBody and the stream closes complete inside the try; the array is
        // then copied into the entity.
        byte[] body = null;
        try {
        	ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        	PacketOutputStream os = new PacketOutputStream(byteOut);
        	writeBody(os);
        	byteOut.close();
        	os.close();
        	body = byteOut.toByteArray();
        } catch (Exception e) {
        }
        byte[] b = new byte[body.length];
        System.arraycopy(body, 0, b, 0, body.length);
        return new ByteArrayEntity(b);
    }
	
	@Override
	public boolean handleResponse(byte[] dataBuffer) {
		return handleBody(dataBuffer, 0 ,dataBuffer.length);
	}
}
