// Stand-in for com.a.a.dt, the obfuscated protobuf 2.x runtime's ExtensionRegistryLite (the app
// registers no extensions).
package com.a.a;

public class dt {

    static final dt EMPTY = new dt();
}
