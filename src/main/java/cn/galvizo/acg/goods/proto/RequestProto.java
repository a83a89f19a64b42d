/*
 * Holds the static descriptor fields whose accessor table UpdateRequest.b_() reads. The static
 * block passes a RequestProtoInitializer to di.a, and these fields remain null until that
 * initializer's a method assigns them.
 */
package cn.galvizo.acg.goods.proto;

public final class RequestProto {
    static com.a.a.cx fileDescriptor;
    static com.a.a.eg messageFieldAccessorTable;
    static com.a.a.di protoFileDescriptor;
    static {
        String[] descriptorData = {""};
        RequestProtoInitializer assigner = new RequestProtoInitializer();
        com.a.a.di.a(descriptorData, new com.a.a.di[] {
        }, assigner);
    }

    public static com.a.a.di getFileDescriptor() {
        return protoFileDescriptor;
    }
}
