// Stand-in for com.a.a.fd, the obfuscated protobuf 2.x runtime's MessageLite.
package com.a.a;

import java.io.IOException;

public interface fd {

    /** writeTo */
    void a(l output) throws IOException;

    /** getSerializedSize */
    int j();

    /** isInitialized */
    boolean i();
}
