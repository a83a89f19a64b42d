/*
 * Joins a Packet header and a request body into one byte array for an HTTP entity. The body is
 * written first so its length can go into the packet before the header is written. A reply is
 * accepted only when its header command is one more than the request's, and the bytes after the
 * header then go to the subclass.
 */
package cn.galvizo.sky.libs.network.packet;

import cn.galvizo.sky.libs.network.handler.BaseHandler;

import java.io.ByteArrayOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

public abstract class PacketRequest extends BaseHandler {

	protected Packet packet = null;

	protected int command = 0;

	private String tag = null;

	public PacketRequest(Packet pkt) {
		super();

		this.command = pkt.getCommand();
		this.packet = pkt;
	}

	public short getCommand() {
		return (short) this.command;
	}

	public HttpEntity toHttpEntity() {
		byte[] bytes = null, buff1 = null;

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			PacketOutputStream dataout = new PacketOutputStream(baos);

			writeBody(dataout);
			baos.close();
			dataout.close();

			bytes = baos.toByteArray();

			// The header carries the body length, so the size must be set before the packet writes
			// its part.
			this.packet.setSize(bytes.length);

			baos = new ByteArrayOutputStream();
			dataout = new PacketOutputStream(baos);

			this.packet.writeBody(dataout);
			baos.close();
			dataout.close();
			buff1 = baos.toByteArray();

		} catch (Exception e) {
			// errors while serializing are ignored
		}

		// packet header first, then the request body
		byte[] buff = new byte[buff1.length + bytes.length];
		System.arraycopy(buff1, 0, buff, 0, buff1.length);
		// The body starts right after the header, so a 12-byte header and a 30-byte body fill
		// indexes 0 to 11 and 12 to 41.
		System.arraycopy(bytes, 0, buff, buff1.length, bytes.length);

		return new ByteArrayEntity(buff);
	}

	public boolean handleResponse(byte[] bytes) {
		short oldcmd = this.packet.getCommand();
		this.packet.readHeader(bytes, 0, this.packet.getHeaderLength());

		// Example: a request command of 100 accepts only a reply whose header, once read into the
		// packet, holds 101; anything else returns false.
		if (this.packet.getCommand() == (oldcmd + 1)) {
			return this.handleBody(bytes, this.packet.getHeaderLength(), bytes.length - this.packet.getHeaderLength());
		}

		return false;
	}

	public abstract void writeBody(PacketOutputStream dataout);

	public abstract boolean handleBody(byte[] bytes, int offset, int count);

	public Packet getPacket() {
		return packet;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;

		packet.setTag(tag);
	}
}
