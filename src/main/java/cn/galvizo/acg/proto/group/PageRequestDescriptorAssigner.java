/*
 * Callback that PageRequestProtos hands to di.a. When a(root) runs, it stores root, takes element
 * 0 of root's d() list as the message descriptor, and builds the accessor table from it.
 */
package cn.galvizo.acg.proto.group;

import com.a.a.cx;
import com.a.a.di;
import com.a.a.dj;
import com.a.a.dq;
import com.a.a.eg;

class PageRequestDescriptorAssigner implements dj {
    PageRequestDescriptorAssigner() {
    }

    @Override
    public dq a(di root) {
        PageRequestProtos.fileDescriptor = root;
        PageRequestProtos.descriptor = (cx) PageRequestProtos.getDescriptor().d().get(0);
        PageRequestProtos.fieldAccessorTable = new eg(PageRequestProtos.descriptor, new String[]{"GroupCode"});
        return null;
    }
}
