// Stand-in for com.a.a.eg, the obfuscated protobuf 2.x runtime's
// GeneratedMessage.FieldAccessorTable. Nothing reaches fields through it (no reflection).
package com.a.a;

public class eg {

    public eg(cx descriptor, String[] camelCaseNames) {
    }

    /**
     * Builds no accessors, unlike protobuf's, which sets one up per field.
     */
    public eg a(Class messageClass, Class builderClass) {
        return this;
    }
}
