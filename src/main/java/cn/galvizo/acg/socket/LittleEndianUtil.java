/*
 * Decodes little-endian integers, where the lowest-addressed byte is the least significant.
 */
package cn.galvizo.acg.socket;

/**
 * 小尾顺字节流转换
 */
public class LittleEndianUtil {

    public static int readInt(byte[] b) {
        int s=0;
        // Starting at b[3] and shifting left on each step leaves b[0] lowest, so {1,2,0,0} gives
        // 513.
        for(int i=3; i>=0; i--) {
            s = s<<8;
            s += (b[i]&0xff);
        }
        return s;
    }
    
    public static short readShort(byte[] b) {
        int s=0;
        for(int i=1; i>=0; i--) {
            s = s<<8;
            s += (b[i]&0xff);
        }
        // Values from 0x8000 upward come out negative as a short, so callers mask with 0xffff to
        // get 0 to 65535.
        s = s & 0xffff;
        return (short)s;
    }
}
