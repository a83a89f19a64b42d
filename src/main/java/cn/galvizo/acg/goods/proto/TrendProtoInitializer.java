/*
 * Fills TrendProto's static fields in a fixed order. The message entry is taken from the file
 * descriptor, and the point entry is then taken from that message's g() list, so each step depends
 * on the one before it.
 */
package cn.galvizo.acg.goods.proto;

// Called once the file descriptor is built; wires up the message descriptors and accessor tables.
class TrendProtoInitializer implements  com.a.a.dj {
    @Override
    public com.a.a.dq a(com.a.a.di fileDescriptor) {
        // Assigned first because getFileDescriptor() on the next line reads this field.
        TrendProto.fileDescriptor = fileDescriptor;
        TrendProto.messageDescriptor = (com.a.a.cx) TrendProto.getFileDescriptor().d().get(0);
        TrendProto.messageFieldAccessorTable = new com.a.a.eg(
                TrendProto.messageDescriptor,
                new String[] { "TrendLine", "Close", "GoodsId", "MarketDate", "", });
        TrendProto.pointDescriptor = (com.a.a.cx) TrendProto.messageDescriptor.g().get(0);
        TrendProto.pointFieldAccessorTable = new com.a.a.eg(
                TrendProto.pointDescriptor,
                new String[] {"Time", "Price", "", "Volume", "Amount", });
        return null;
    }
}
