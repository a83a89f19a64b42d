/*
 * Keeps the file descriptor, message descriptor and accessor table in static fields. These stay
 * null until the assigner passed to di.a in the static block runs.
 */
package cn.galvizo.acg.proto.group;

import com.a.a.cx;
import com.a.a.di;
import com.a.a.dj;
import com.a.a.eg;

public final class PageRequestProtos {
    static cx descriptor;
    static eg fieldAccessorTable;
    static di fileDescriptor;

    static {
        String[] descriptorData = new String[]{""};
        dj assigner = new PageRequestDescriptorAssigner();
        di.a(descriptorData, new di[0], assigner);
    }

    public static di getDescriptor() {
        return fileDescriptor;
    }
}
