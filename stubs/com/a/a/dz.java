// Stand-in for com.a.a.dz, the obfuscated protobuf 2.x runtime's GeneratedMessage.Builder: the
// base of the app's builders, keeping the unknown fields that mergeFrom carries over.
package com.a.a;

public abstract class dz implements fc {

    private gj unknownFields;

    /**
     * The parent is ignored; protobuf's builder keeps it to report changes.
     */
    protected dz(eb parent) {
    }

    /** getUnknownFields */
    public gh c() {
        return unknownFields == null ? gh.b() : unknownFields.a();
    }

    /** mergeUnknownFields */
    protected void a(gh other) {
        if (unknownFields == null) {
            unknownFields = gh.a();
        }
        unknownFields.a(other);
    }
}
