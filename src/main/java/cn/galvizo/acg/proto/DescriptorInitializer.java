/*
 * Fills MsgProto's static fields when handed the root file descriptor: it stores the root, takes
 * entry 0 of its d() list as the message descriptor, and builds the eg table over that entry with
 * the single name MsgData.
 */
package cn.galvizo.acg.proto;

import com.a.a.cx;
import com.a.a.dj;
import com.a.a.dq;
import com.a.a.eg;

class DescriptorInitializer implements dj {
    @Override
    public dq a(
        com.a.a.di root) {
        MsgProto.fileDescriptor = root;
        
        MsgProto.msgDataDescriptor = (cx) MsgProto.getFileDescriptor().d().get(0);
        MsgProto.fieldAccessorTable = new
          eg( 
            MsgProto.msgDataDescriptor,
            new java.lang.String[] { "MsgData", });
        return null;
    }
}
