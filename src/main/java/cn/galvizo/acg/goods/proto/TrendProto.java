/*
 * Holds the descriptors and accessor tables read by TrendLineResponse.b_() and TrendPoint.b_().
 * The static block passes a TrendProtoInitializer to di.a, and each field stays null until that
 * initializer assigns it.
 */
package cn.galvizo.acg.goods.proto;

public final class TrendProto {
    static com.a.a.cx messageDescriptor;
    static com.a.a.eg messageFieldAccessorTable;
    static com.a.a.cx pointDescriptor;
    static com.a.a.eg pointFieldAccessorTable;
    static com.a.a.di fileDescriptor;
    static {
        String[] descriptorData = {""};
        TrendProtoInitializer assigner = new TrendProtoInitializer();
        com.a.a.di.a(descriptorData, new com.a.a.di[] {
        }, assigner);
    }

    public static com.a.a.di getFileDescriptor() {
        return fileDescriptor;
    }
}
