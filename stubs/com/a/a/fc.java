// Stand-in for com.a.a.fc, the obfuscated protobuf 2.x runtime's Message.Builder.
package com.a.a;

public interface fc extends fe {
}
