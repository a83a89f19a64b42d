/*
 * DataOutputStream subtype that packet writers receive; it adds no behavior.
 */
package cn.galvizo.sky.libs.network.packet;

import java.io.DataOutputStream;
import java.io.OutputStream;

public class PacketOutputStream extends DataOutputStream {

	public PacketOutputStream(OutputStream out) {
		super(out);
	}

}
