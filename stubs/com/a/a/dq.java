// Stand-in for com.a.a.dq, the obfuscated protobuf 2.x runtime's ExtensionRegistry (the app
// registers no extensions).
package com.a.a;

public class dq extends dt {
}
