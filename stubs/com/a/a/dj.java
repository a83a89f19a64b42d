// Stand-in for com.a.a.dj, the obfuscated protobuf 2.x runtime's
// FileDescriptor.InternalDescriptorAssigner.
package com.a.a;

public interface dj {

    dq a(di root);
}
