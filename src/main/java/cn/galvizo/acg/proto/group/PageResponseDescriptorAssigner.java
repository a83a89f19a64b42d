/*
 * Callback that PageResponseProtos passes to di.a; its a(root) fills that class's five static
 * fields in a fixed order.
 */
package cn.galvizo.acg.proto.group;

import com.a.a.cx;
import com.a.a.di;
import com.a.a.dj;
import com.a.a.dq;
import com.a.a.eg;

class PageResponseDescriptorAssigner implements dj {
    PageResponseDescriptorAssigner() {
    }

    @Override
    public dq a(di root) {
        // Assigned first, because getDescriptor() on the next step reads it.
        PageResponseProtos.fileDescriptor = root;
        PageResponseProtos.requestDescriptor = (cx) PageResponseProtos.getDescriptor().d().get(0);
        PageResponseProtos.requestAccessorTable = new eg(PageResponseProtos.requestDescriptor, new String[]{"ClassType", "RepFields", "GroupList", "RepBegin", "TotalSize", "SortField", "SortOrder", "IconUrlPre", "ReqFlag"});
        // itemDescriptor is taken from requestDescriptor.g(), so requestDescriptor must already be
        // assigned, as it is in the step above.
        PageResponseProtos.itemDescriptor = (cx) PageResponseProtos.requestDescriptor.g().get(0);
        PageResponseProtos.itemAccessorTable = new eg(PageResponseProtos.itemDescriptor, new String[]{"GroupId", "State", "RepFieldValue"});
        return null;
    }
}
