/*
 * Packet handler that turns a body into a TrendLineResponse. handleBody parses the data array with
 * TrendLineResponse.parseFrom, keeps the result for getSnapshot and returns true. On er it prints
 * the stack trace and returns false, leaving snapshot unchanged, which is null before the first
 * successful call.
 */
package cn.galvizo.acg.goods.proto;

import cn.galvizo.sky.libs.network.packet.Packet;

import com.a.a.er;

public class QuotaSnapshotHandler extends ProtobufRequestEntity
{
    private TrendLineResponse snapshot;
    
    public QuotaSnapshotHandler(final Packet p) {
        super(p);
        this.snapshot = null;
    }
    
    @Override
    public boolean handleBody(final byte[] data, final int offset, final int len) {
        try {
            this.snapshot = TrendLineResponse.parseFrom(data);
            return true;
        }
        catch (er e) {
            e.printStackTrace();
            return false;
        }
    }
    
    public TrendLineResponse getSnapshot() {
        return this.snapshot;
    }
}
