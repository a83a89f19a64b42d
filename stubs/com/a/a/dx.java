// Stand-in for com.a.a.dx, the obfuscated protobuf 2.x runtime's GeneratedMessage: the base of
// the app's generated messages, which parse and write their own fields through k and l.
package com.a.a;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public abstract class dx implements fb {

    protected dx() {
    }

    protected dx(dz builder) {
    }

    /** getUnknownFields */
    public abstract gh c();

    /** internalGetFieldAccessorTable */
    protected abstract eg b_();

    /** getParserForType */
    public abstract fh e();

    /** newBuilderForType(BuilderParent) */
    protected abstract fc b(eb parent);

    /** newBuilderForType */
    public abstract fc n();

    /** getDefaultInstanceForType */
    public abstract fb o();

    /** toBuilder (lite) */
    public abstract fe p();

    /** toBuilder */
    public abstract fc q();

    /** parseUnknownField: keeps the field in unknownFields; false for an end-group tag. */
    protected boolean a(k input, gj unknownFields, dt extensionRegistry, int tag) throws java.io.IOException {
        return unknownFields.a(tag, input);
    }

    /** makeExtensionsImmutable (the app has no extensions) */
    protected void O() {
    }

    /** toByteArray */
    public byte[] N() {
        byte[] result = new byte[j()];
        try {
            CodedOutputStream out = CodedOutputStream.newInstance(result);
            a(new l(out));
            out.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
        return result;
    }
}
