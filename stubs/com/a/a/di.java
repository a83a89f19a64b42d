// Stand-in for com.a.a.di, the obfuscated protobuf 2.x runtime's Descriptors.FileDescriptor.
// a(..) hands the assigner a file whose message types (d()) are placeholders (see cx); the
// descriptor data is not read.
package com.a.a;

import java.util.List;

public final class di {

    private final List<cx> messageTypes = cx.placeholders();

    /**
     * The dependencies are ignored too, and the registry the assigner returns is dropped.
     */
    public static void a(String[] descriptorData, di[] dependencies, dj assigner) {
        assigner.a(new di());
    }

    public List d() {
        return messageTypes;
    }
}
