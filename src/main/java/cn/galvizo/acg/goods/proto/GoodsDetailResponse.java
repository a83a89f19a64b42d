/*
 * Packet entity that parses its body as a RankUpdate into detail. handleBody returns false and
 * leaves detail unchanged when parsing throws er; getDetail returns the result.
 */
package cn.galvizo.acg.goods.proto;

import cn.galvizo.sky.libs.network.packet.Packet;
import com.a.a.er;

public class GoodsDetailResponse extends ProtobufRequestEntity
{
	private RankUpdate detail = null;
	public GoodsDetailResponse(Packet packet)
	{
		super(packet);
	}

	@Override
	public boolean handleBody(byte[] body, int offset, int length)
	{
		try
		{
			detail = RankUpdate.parseFrom(body);
		}
		catch (er e)
		{
			e.printStackTrace();
			return false;
		}
		
		return true;
	}

	public RankUpdate getDetail() {
		return detail;
	}
}
