// Stand-in for com.a.a.gh, the obfuscated protobuf 2.x runtime's UnknownFieldSet; wraps
// protobuf-java's, so unknown fields are kept and written out again.
package com.a.a;

import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class gh {

    private static final gh DEFAULT = new gh(UnknownFieldSet.getDefaultInstance());

    final UnknownFieldSet fields;

    gh(UnknownFieldSet fields) {
        this.fields = fields;
    }

    /** newBuilder */
    public static gj a() {
        return new gj(UnknownFieldSet.newBuilder());
    }

    /** getDefaultInstance */
    public static gh b() {
        return DEFAULT;
    }

    /** writeTo */
    public void a(l output) throws IOException {
        fields.writeTo(output.out);
    }

    /** getSerializedSize */
    public int j() {
        return fields.getSerializedSize();
    }
}
