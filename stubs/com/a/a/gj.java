// Stand-in for com.a.a.gj, the obfuscated protobuf 2.x runtime's UnknownFieldSet.Builder; wraps
// protobuf-java's.
package com.a.a;

import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public class gj {

    private final UnknownFieldSet.Builder builder;

    gj(UnknownFieldSet.Builder builder) {
        this.builder = builder;
    }

    /** build */
    public gh a() {
        return new gh(builder.build());
    }

    /** mergeFieldFrom: false for an end-group tag. */
    boolean a(int tag, k input) throws IOException {
        return builder.mergeFieldFrom(tag, input.in);
    }

    /** mergeFrom(UnknownFieldSet) */
    gj a(gh other) {
        builder.mergeFrom(other.fields);
        return this;
    }
}
