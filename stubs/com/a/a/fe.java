// Stand-in for com.a.a.fe, the obfuscated protobuf 2.x runtime's MessageLite.Builder.
package com.a.a;

public interface fe {
}
