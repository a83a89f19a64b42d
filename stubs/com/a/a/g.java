// Stand-in for com.a.a.g, the obfuscated protobuf 2.x runtime's ByteString; wraps protobuf-java's.
package com.a.a;

import com.google.protobuf.ByteString;

public final class g {

    final ByteString bytes;

    g(ByteString bytes) {
        this.bytes = bytes;
    }

    /** copyFromUtf8 */
    public static g a(String text) {
        return new g(ByteString.copyFromUtf8(text));
    }

    /** toStringUtf8 */
    public String e() {
        return bytes.toStringUtf8();
    }

    /** isValidUtf8 */
    public boolean f() {
        return bytes.isValidUtf8();
    }
}
