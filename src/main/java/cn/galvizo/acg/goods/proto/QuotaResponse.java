/*
 * Packet entity that parses its body as a QuoteResponse into quota. handleBody returns false and
 * leaves quota unchanged when parsing throws er; getQuota returns the result.
 */
package cn.galvizo.acg.goods.proto;

import cn.galvizo.sky.libs.network.packet.Packet;
import com.a.a.er;

public class QuotaResponse extends ProtobufRequestEntity
{
	private QuoteResponse quota = null;
	
	public QuotaResponse(Packet packet)
	{
		super(packet);
	}

	@Override
	public boolean handleBody(byte[] body, int offset, int length)
	{		
		try
		{
			quota = QuoteResponse.parseFrom(body);
		}
		catch (er e)
		{
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	public QuoteResponse getQuota()
	{
		return quota;
	}
}
