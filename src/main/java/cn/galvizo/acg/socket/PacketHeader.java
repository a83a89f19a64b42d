/*
 * Parses the fixed 16-byte packet header into two-byte and four-byte little-endian fields.
 */
package cn.galvizo.acg.socket;

public class PacketHeader {
	public short type;
	public short version;
	public int sessionId;
	public int bodyLength;
	public short reserved1;
	public short reserved2;
	
	PacketHeader(byte[] buffer){
		// A null or short buffer returns early and leaves every field 0, so bodyLength reads as 0.
		if(buffer==null || buffer.length <16)
			return;
		// temp1 and temp2 are reused; each arraycopy overwrites all their bytes before the next
		// decode.
		byte[] temp1=new byte[2],temp2=new byte[4];
		
		System.arraycopy(buffer, 0, temp1, 0, 2);
		type = LittleEndianUtil.readShort(temp1);//0-1
		
		System.arraycopy(buffer, 2, temp1, 0, 2);
		version = LittleEndianUtil.readShort(temp1);//2-3
		
		System.arraycopy(buffer, 4, temp2, 0, 4);
		sessionId = LittleEndianUtil.readInt(temp2);//4-7
		
		System.arraycopy(buffer, 8, temp2, 0, 4);
		bodyLength = LittleEndianUtil.readInt(temp2);//8-11
		
		System.arraycopy(buffer, 12, temp1, 0, 2);
		reserved1 = LittleEndianUtil.readShort(temp1);//12-13
		
		System.arraycopy(buffer, 14, temp1, 0, 2);
		reserved2 = LittleEndianUtil.readShort(temp1);//14-15
	}
}
