/*
 * Holds the file descriptor, the message descriptor and the accessor table as package statics. Its
 * static block passes descriptor data and a DescriptorInitializer to di.a; that initializer is the
 * only shown code that sets these fields.
 */
package cn.galvizo.acg.proto;

import com.a.a.cx;
import com.a.a.eg;

public final class MsgProto {

	static com.a.a.di fileDescriptor ;
    public static com.a.a.di getFileDescriptor() {
        return fileDescriptor;
    }
    static cx msgDataDescriptor;
    static eg fieldAccessorTable;
    
    static {
        java.lang.String[] descriptorData= {
          ""
        };
        DescriptorInitializer assigner = new DescriptorInitializer();
        com.a.a.di.a(descriptorData,new com.a.a.di[] {
        }, assigner);
    }
}
