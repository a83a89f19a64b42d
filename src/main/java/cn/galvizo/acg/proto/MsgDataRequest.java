/*
 * Request whose response body is parsed into a MsgData. A parse error is printed and reported as
 * false, and the previous response stays in place.
 */
package cn.galvizo.acg.proto;

import cn.galvizo.sky.libs.network.packet.Packet;

import com.a.a.er;

public class MsgDataRequest extends ProtoRequest {
	
	private MsgData response = null;

	public MsgDataRequest(Packet packet) {
		super(packet);
	}

	@Override
	public boolean handleBody(byte[] bodyBuffer, int offset, int length) {
		try {
			// offset and length are not used and the whole array is parsed, which matches
			// handleResponse passing 0 and the full length.
			response = MsgData.parseFrom(bodyBuffer);
		} catch (er e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public MsgData getResponse() {
		return response;
	}
}
