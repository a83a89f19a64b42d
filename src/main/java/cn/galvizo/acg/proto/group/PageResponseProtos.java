package cn.galvizo.acg.proto.group;

import com.a.a.cx;
import com.a.a.di;
import com.a.a.dj;
import com.a.a.eg;

/**
 * Static holder for the file descriptor and two message descriptors with their accessor tables.
 * All five stay null until the assigner given to di.a in the static block runs its a(root).
 */
public final class PageResponseProtos {
    static cx itemDescriptor;
    static eg itemAccessorTable;
    static cx requestDescriptor;
    static eg requestAccessorTable;
    static di fileDescriptor;

    static {
        String[] descriptorData = new String[]{""};
        dj assigner = new PageResponseDescriptorAssigner();
        di.a(descriptorData, new di[0], assigner);
    }

    public static di getDescriptor() {
        return fileDescriptor;
    }
}
