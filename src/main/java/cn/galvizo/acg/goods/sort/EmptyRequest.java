/*
 * Packet that carries only a command code: its header length is zero, readHeader ignores its
 * input, and writeBody writes nothing.
 */
package cn.galvizo.acg.goods.sort;

import cn.galvizo.sky.libs.network.packet.Packet;

import java.io.DataOutputStream;

public class EmptyRequest extends Packet
{
	public EmptyRequest(short command)
	{
		super(command);
	}

	@Override
	public short getHeaderLength()
	{
		return 0;
	}

	@Override
	public void readHeader(byte[] data, int offset, int length)
	{
	}

	@Override
	public void writeBody(DataOutputStream stream)
	{
	}
}
