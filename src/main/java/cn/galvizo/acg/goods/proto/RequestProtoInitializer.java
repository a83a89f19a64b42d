package cn.galvizo.acg.goods.proto;

// Called once the file descriptor is built; wires up the message descriptor and accessor table.
class RequestProtoInitializer implements  com.a.a.dj {
    @Override
    public com.a.a.dq a(com.a.a.di root) {
        RequestProto.protoFileDescriptor = root;
        RequestProto.fileDescriptor = (com.a.a.cx) RequestProto.getFileDescriptor().d().get(0);
        RequestProto.messageFieldAccessorTable = new com.a.a.eg(
                RequestProto.fileDescriptor,
                new String[] { "GoodsId", "LastUpdateMarketDate", "LastRecvTime", "RequestMmp", });
        return null;
    }
}
