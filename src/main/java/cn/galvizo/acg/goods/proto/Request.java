/*
 * Adds nothing to QuotaResponse; its only constructor passes the Packet straight to the
 * QuotaResponse constructor.
 */
package cn.galvizo.acg.goods.proto;

import cn.galvizo.sky.libs.network.packet.Packet;

/**
 * A 20200 quote request whose packet command (getCommand) tells which request of the page it
 * answers.
 */
public class Request extends QuotaResponse
{
	public Request(Packet packet)
	{
		super(packet);
	}
}
