/*
 * Abstract binary packet with a command code, a body size and a tag. Subclasses write the header
 * bytes, parse a received header and report how many bytes that header spans.
 */
package cn.galvizo.sky.libs.network.packet;

import java.io.DataOutputStream;

public abstract class Packet {

	public static int VERSION = 2;

	protected int size = 0;
	protected short command = 0;
	protected String tag = "";

	public Packet(short command) {
		super();
		this.command = command;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public short getCommand() {
		return command;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public abstract void writeBody(DataOutputStream dataout);

	public abstract void readHeader(byte[] buffer, int offset, int length);

	public abstract short getHeaderLength();
}
