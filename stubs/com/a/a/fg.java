// Stand-in for com.a.a.fg, the obfuscated protobuf 2.x runtime's MessageOrBuilder.
package com.a.a;

public interface fg {
}
