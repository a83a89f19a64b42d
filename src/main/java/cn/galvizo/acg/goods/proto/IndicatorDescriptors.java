/*
 * Holds static slots for a root, its first element and a table over that element. The static block
 * passes descriptorData, an empty com.a.a.di array and IndicatorDescriptorAssigner to
 * com.a.a.di.a, the assigner fills the slots, and IndicatorRequest.b_() reads fieldAccessorTable.
 */
package cn.galvizo.acg.goods.proto;

import com.a.a.eg;

public final class IndicatorDescriptors {
    static com.a.a.di fileDescriptor;
    static com.a.a.cx descriptor;
    static eg fieldAccessorTable;

    public static com.a.a.di getDescriptor() {
        return fileDescriptor;
    }

    static {
        String[] descriptorData = new String[]{""};
        IndicatorDescriptorAssigner assigner = new IndicatorDescriptorAssigner();
        com.a.a.di.a(descriptorData, new com.a.a.di[0], assigner);
    }
}
